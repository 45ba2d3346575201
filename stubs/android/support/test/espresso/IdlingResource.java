/*
 * Stand-in for Espresso's IdlingResource (com.android.support.test.espresso:espresso-idling-resource,
 * not served): the idle-transition callback is the only part the code calls.
 */
package android.support.test.espresso;

public interface IdlingResource {

  interface ResourceCallback {
    void onTransitionToIdle();
  }
}

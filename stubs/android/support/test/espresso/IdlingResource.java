/*
 * Stand-in for Espresso's IdlingResource (com.android.support.test.espresso:espresso-idling-resource,
 * not served): the interface's three members and its idle-transition callback.
 */
package android.support.test.espresso;

public interface IdlingResource {

  String getName();

  boolean isIdleNow();

  void registerIdleTransitionCallback(ResourceCallback callback);

  interface ResourceCallback {
    void onTransitionToIdle();
  }
}

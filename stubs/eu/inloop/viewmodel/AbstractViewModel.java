/*
 * Stand-in for inloop AndroidViewModel's AbstractViewModel (eu.inloop:androidviewmodel, not
 * served): a model that outlives configuration changes; ViewModelHelper binds its view and passes
 * on the start and removal of its host.
 */
package eu.inloop.viewmodel;

public abstract class AbstractViewModel<T extends IView> {

  private T view;

  public T getView() {
    return view;
  }

  public void onStart() {
  }

  public void onModelRemoved() {
  }

  void bindView(T view) {
    this.view = view;
  }

  void clearView() {
    this.view = null;
  }
}

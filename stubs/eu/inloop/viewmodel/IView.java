/*
 * Stand-in for inloop AndroidViewModel's IView (eu.inloop:androidviewmodel, not served): the view
 * (activity or fragment) that a view model is bound to.
 */
package eu.inloop.viewmodel;

public interface IView {
}

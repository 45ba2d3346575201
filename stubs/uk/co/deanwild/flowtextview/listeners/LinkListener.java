package uk.co.deanwild.flowtextview.listeners;

/*
 * Stand-in for FlowTextView 2.0.5 (uk.co.deanwild:flowtextview, not served): told the url of a
 * tapped link.
 */
public interface LinkListener {

    void onLinkClick(String url);
}

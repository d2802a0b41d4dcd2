package app.model;

/**
 * The presenters' model: they keep no state of their own beyond the requests.
 */
public class DefaultModel {
}

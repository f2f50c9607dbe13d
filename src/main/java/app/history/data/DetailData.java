package app.history.data;

/**
 * 热词列表：the reply of the hot word request; its callers only pass it on as a whole.
 */
public class DetailData {
}

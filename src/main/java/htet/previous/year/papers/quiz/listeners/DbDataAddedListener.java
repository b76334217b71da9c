/*
 * Callback for finished database inserts; the dashboard uses it to hide its loader.
 */
package htet.previous.year.papers.quiz.listeners;

public interface DbDataAddedListener {
    void onDataAdded();
}

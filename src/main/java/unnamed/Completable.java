/*
 * Callback with one no-argument hook that signals finished work.
 */
package unnamed;

public interface Completable {

    void onFinished();

}

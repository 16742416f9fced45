/*
 * Pushes each Result of type T to observers passed to subscribe.
 */
package app.async;

import androidx.annotation.NonNull;

public interface Observable<T> {
    void subscribe(@NonNull Observer<T> observer);

    interface Observer<T> {
        void onResult(Result<T> result);
    }
}

/*
 * Provides one lazily created ChessApiManagerImpl, shared by all callers as IChessApiManager; the
 * private constructor throws, so the class is only a static holder.
 */
package com.lanrilia.chess.apisdk;

import com.lanrilia.chess.apisdk.internal.ChessApiManagerImpl;

public class ChessApiFactory {

    private static volatile IChessApiManager instance;

    public static IChessApiManager getInstance() {
        // The second check inside the lock stops two threads that both saw null from each building
        // an instance, and volatile makes the finished object visible to threads that skip the
        // lock.
        if (instance == null) {
            synchronized (ChessApiFactory.class) {
                if (instance == null) {
                    instance = new ChessApiManagerImpl();
                }
            }
        }
        return instance;
    }

    private ChessApiFactory() {
        throw new UnsupportedOperationException("Cannot instantiate ChessApiFactory");
    }
}

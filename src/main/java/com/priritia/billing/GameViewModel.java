/*
 * Gives the game screen the repository's gas tank. Reads return the repository's own LiveData, so
 * every model built on one repository sees the same level. drive goes straight to the repository's
 * decrement. The factory builds this model around its repository whatever class is asked for.
 */
package com.priritia.billing;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * The game screen's gas tank.
 */
public class GameViewModel extends ViewModel {

    private final BillingRepository repo;

    public GameViewModel(BillingRepository repo) {
        this.repo = repo;
    }

    public LiveData<Integer> getGasUnitsRemaining() {
        return repo.gasTankLevel();
    }

    public void drive() {
        repo.drive();
    }

    public static class GameViewModelFactory implements ViewModelProvider.Factory {
        private final BillingRepository repo;

        public GameViewModelFactory(BillingRepository repo) {
            this.repo = repo;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new GameViewModel(repo);
        }
    }
}

/*
 * Holds the two rich-text LiveData fields that the rule consumers post to, plus the HTML loader
 * whose bitmap map its image getters share.
 */
package app.rule.explain;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.integral.exchange.ExchangeViewModel;

public class RuleViewModel extends ExchangeViewModel {
    public MutableLiveData<CharSequence> contentText = new MutableLiveData<>();
    public MutableLiveData<CharSequence> footerText = new MutableLiveData<>();
    public RuleHtmlLoader htmlLoader = new RuleHtmlLoader();

    public RuleViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The bitmaps are recycled only after super.onCleared() has run, and then the loader's map
        // is emptied.
        htmlLoader.recycleBitmaps();
    }
}

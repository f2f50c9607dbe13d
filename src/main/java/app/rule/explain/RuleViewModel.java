package app.rule.explain;

import android.app.Application;

import b.q.o;

import app.integral.exchange.ExchangeViewModel;

public class RuleViewModel extends ExchangeViewModel {
    public o<CharSequence> contentText = new o<>();
    public o<CharSequence> footerText = new o<>();
    public RuleHtmlLoader htmlLoader = new RuleHtmlLoader();

    public RuleViewModel(Application application) {
        super(application);
    }

    /**
     * Runs the parent a() first, then recycles every bitmap the loader has cached.
     */
    @Override
    public void a() {
        super.a();
        htmlLoader.recycleBitmaps();
    }
}

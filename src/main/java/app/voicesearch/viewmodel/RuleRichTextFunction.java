/*
 * Second step of the rich-text load. It takes the fetched rule set, picks the rule for ruleId and
 * stores its title on the view model as a side effect. It then returns the Single that parses the
 * rule's rich intro, using the app cache directory for images and the given mode.
 */
package app.voicesearch.viewmodel;

import app.ranking.rule.RuleInfo;
import app.ranking.rule.RuleSet;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public class RuleRichTextFunction implements Function<RuleSet, Single<CharSequence>> {
    public final VoiceSearchViewModel viewModel;
    public final String ruleId;
    public final int mode;

    public RuleRichTextFunction(VoiceSearchViewModel viewModel, String ruleId, int mode) {
        this.viewModel = viewModel;
        this.ruleId = ruleId;
        this.mode = mode;
    }

    @Override
    public Single<CharSequence> apply(RuleSet ruleSet) {
        RuleInfo ruleInfo = ruleSet.getRule(ruleId);
        viewModel.title = ruleInfo.getTitle();

        // 富文本。
        String richText = ruleInfo.getRichIntro();
        String imgCacheDir = viewModel.getApplication().getCacheDir().getAbsolutePath();
        return viewModel.disposables2.parseRichText(richText, imgCacheDir, mode);
    }
}

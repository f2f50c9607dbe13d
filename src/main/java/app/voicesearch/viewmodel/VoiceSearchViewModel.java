/*
 * Loads a rule's rich-text description and publishes it through resultData.
 * buildRichTextObservable fetches the rule by code, maps the response with RuleDataMapper, then
 * flatMaps into RuleRichTextFunction, which also sets title. loadRichText subscribes to that
 * chain, sends results and errors to resultData through the two consumer classes, and adds the
 * subscription to the inherited disposables.
 */
package app.voicesearch.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.http.ApiFactory;
import app.remote.service.ExchangeApi2;
import app.rule.explain.RuleBaseViewModel;
import app.rule.explain.RuleDataMapper;
import app.rule.explain.RuleHtmlLoader;
import app.util.StringUtils;

import io.reactivex.Single;

public class VoiceSearchViewModel extends RuleBaseViewModel {
    public String title;
    public final RuleHtmlLoader disposables2 = new RuleHtmlLoader();

    public final MutableLiveData<Resource<CharSequence>> resultData = new MutableLiveData<>();

    public VoiceSearchViewModel(Application application) {
        super(application);
        // Created and never stored.
        new MutableLiveData<>();
    }


    @Override
    public void onCleared() {
        // Runs the base clean-up first, then recycles the loader's bitmaps.
        super.onCleared();
        disposables2.recycleBitmaps();
    }

    /**
     * 请求富文本数据.
     */
    public void loadRichText(String ruleId) {
        // 0 is passed through as the mode argument of RuleRichTextFunction.
        io.reactivex.disposables.Disposable d = StringUtils.applySchedulers(buildRichTextObservable(ruleId, 0))
                .subscribe(new SuccessResultConsumer(this),
                        new ErrorResultConsumer(this));
        disposables.add(d);
    }


    /**
     * 获取富文本的Observable.
     */
    public final Single buildRichTextObservable(String ruleId, int width) {
        return ApiFactory.createService(ExchangeApi2.class)
                .getRuleByCodeList(ruleId)
                .map(new RuleDataMapper(this))
                .flatMap(new RuleRichTextFunction(this, ruleId, width));
    }

}

/*
 * Fetches one page of the current user's integral records, 20 per request, and turns each record
 * into a list item with card rounding and divider flags. The outcome is posted to notesLiveData. A
 * missing or empty page is raised as NoMoreDataException inside the map step, after roundLastItem
 * closes off the items already shown. The error handler then reports it as a success with no list,
 * while other failures post an error with an empty message. The subscription joins the inherited
 * disposables.
 */
package d.i.c.q.notes;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.rx.transform.IoMainTransformer;
import app.ui.recycler.ApplicationViewModel;
import app.context.JsonUtils;
import app.http.ApiFactory;
import app.remote.service.UserApi;
import app.history.data.ApiResponse;
import app.history.data.ReceiveRecordPage;
import app.history.data.RecordListItem;
import app.playback.UserManager;
import app.util.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class NoteRecordViewModel extends ApplicationViewModel {

  public MutableLiveData<Resource<List<RecordListItem>>> notesLiveData = new MutableLiveData<>();

  public NoteRecordViewModel(Application application) {
    super(application);
  }

  /**
   * Closes the card on the last item already shown once no further page will come, and does
   * nothing for page 1 or for a null or empty list. A lone item gets both top and bottom rounding,
   * a longer list only bottom rounding, and the divider below it is hidden in either case.
   */
  public final void roundLastItem(int targetPage, List<RecordListItem> notes) {
    if (targetPage > 1 && notes != null && !notes.isEmpty()) {
      RecordListItem lastItem = notes.get(notes.size() - 1);
      if (notes.size() == 1) {
        lastItem.setTopRound(true);
        lastItem.setBottomRound(true);
      } else {
        lastItem.setBottomRound(true);
      }
      lastItem.setShowDivider(false);
      notes.set(notes.size() - 1, lastItem);
    }
  }

  public void loadNotes(final int targetPage,
                        final List<RecordListItem> notes) {
    // A request past the last page skips the network: it rounds the shown list and posts an empty
    // success.
    if (isAfterLastLoaded(targetPage)) {
      roundLastItem(targetPage, notes);
      notesLiveData.postValue(Resource.success());
      return;
    }
    Disposable disposable = ApiFactory.createService(UserApi.class)
        .getTodayIntegralRecords(JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid)
            , targetPage, 20)
        .map(new Function<Object, List<RecordListItem>>() {
          @Override
          public List<RecordListItem> apply(Object response) throws Exception {
            ReceiveRecordPage recordPage = ((ApiResponse<ReceiveRecordPage>) response).getData();
            if (recordPage == null || CommonUtils.isCollectionEmpty(recordPage.getList())) {
              // \u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86 
              roundLastItem(targetPage, notes);
              throw new NoMoreDataException();
            }
            // Keeps the server's total page count in the inherited lastLoadedPosition field.
            lastLoadedPosition = recordPage.getTotal_page();
            List<ReceiveRecordPage.ReceiveRecord> records = recordPage.getList();
            List<RecordListItem> itemList = new ArrayList<>(records.size());
            RecordListItem item;
            for (int i = 0; i < records.size(); i++) {
              item = new RecordListItem();
              item.setRecord(records.get(i));
              itemList.add(item);
            }
            // \u975e\u7b2c1\u9875\u4e0d\u9700\u8981\u5404\u79cd圆角 
            if (notes == null || notes.isEmpty()) {
              // Top rounding goes only on a batch that starts an empty list: 1 record gets both
              // corners, while 20 records round only item 0.
              if (itemList.size() == 1) {
                itemList.get(0).setTopRound(true);
                itemList.get(0).setBottomRound(true);
              } else {
                itemList.get(0).setTopRound(true);
              }
            }
            // The last item of every batch hides its divider; its bottom rounding is added later
            // by roundLastItem if no page follows.
            itemList.get(itemList.size() - 1).setShowDivider(false);
            return itemList;
          }
        })
        .compose(new IoMainTransformer<List<RecordListItem>>())
        .subscribe(new Consumer<List<RecordListItem>>() {
          @Override
          public void accept(List<RecordListItem> recordListItems) {
            notesLiveData.postValue(Resource.success(recordListItems));
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            ErrorLoggingViewModel.logError(throwable);
            // NoMoreDataException is not treated as a failure: it becomes a success with no data,
            // which the list callback reads as the end of the records.
            if (throwable instanceof NoMoreDataException) {
              notesLiveData.postValue(Resource.success());
            } else {
              notesLiveData.postValue(Resource.error(""));
            }
          }
        });
    disposables.add(disposable);
  }
}

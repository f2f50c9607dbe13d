/*
 * Merges the first baby record of a remote list into the locally stored UserInfo, field by field.
 * The info is saved through UserManager only when at least one field differed. A list that
 * CommonUtils.isCollectionEmpty reports as empty changes nothing.
 */
package app.home.userinfo.events;

import android.text.TextUtils;

import com.miroria.wearkid.core.db.entity.UserInfo;

import app.history.data.BabyInfo;
import app.playback.UserManager;
import app.util.CommonUtils;
import io.reactivex.functions.Consumer;

import java.util.List;

public class UserInfoSyncConsumer implements Consumer {

    public UserInfoSyncConsumer(UserInfoViewModel2 viewModel){

    }
    @Override
    public void accept(Object object){
        List list = (List)object;
        if(!CommonUtils.isCollectionEmpty(list)){
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            BabyInfo babyInfo = (BabyInfo)(list.get(0));
            // -1 (or a null name) marks a value that did not change
            String nickName = null;
            long babyId;
            // babyId and ageGroupId are stored as strings and are parsed for comparison; a null or
            // non-numeric stored value throws NumberFormatException and ends accept.
            if(babyInfo.getBaby_id() != Long.parseLong(userInfo.babyId)){
                babyId = babyInfo.getBaby_id();
                userInfo.babyId = String.valueOf(babyInfo.getBaby_id());
            }
            else{
                babyId = -1L;
            }
            if(!TextUtils.equals(babyInfo.getNick_name(), userInfo.userName)){
                nickName = babyInfo.getNick_name();
                userInfo.userName = nickName;
            }
            int gender;
            if(babyInfo.getGender() != userInfo.sex){
                gender = babyInfo.getGender();
                userInfo.sex = gender;
            }
            else{
                gender = -1;
            }
            int ageGroup;
            if(babyInfo.getAge_group() != Integer.parseInt(userInfo.ageGroupId)){
                ageGroup = babyInfo.getAge_group();
                userInfo.ageGroupId = String.valueOf(ageGroup);
            }
            else{
                ageGroup = -1;
            }
            int iconChanged;
            // For the icon, 0 marks a change instead of the new value, because the icon is a
            // string.
            if(!TextUtils.equals(babyInfo.getLogo_pic(), userInfo.babyIcon)){
                userInfo.babyIcon = babyInfo.getLogo_pic();
                iconChanged = 0;
            }
            else{
                iconChanged = -1;
            }
            // A remote nick name that is empty is still copied, but it counts as no change here.
            // Example: only the gender differs, remote 1 against local 0, so gender is 1 and the
            // info is saved.
            if(TextUtils.isEmpty(nickName) && gender == -1 && ageGroup == -1 && babyId == -1L && iconChanged == -1){
                CommonUtils.logInfo("UserInfoViewModel", "remote non update user info");
            }
            else{
                CommonUtils.logInfo("UserInfoViewModel", "remote update user info, update local");
                UserManager.getInstance().saveUserInfo(userInfo);
            }
        }
    }
}

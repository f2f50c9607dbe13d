package com.miroria.wearkid.core.db.dao;

import com.miroria.wearkid.core.db.entity.UserInfo;

/**
 * Access to the user_info table, implemented by app.db.dao.UserInfoDaoImpl.
 */
public interface UserInfoDao {
    int update(UserInfo userInfo);
}

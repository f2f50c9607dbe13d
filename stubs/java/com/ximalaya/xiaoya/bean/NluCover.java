package com.ximalaya.xiaoya.bean;

import java.io.Serializable;

// Stand-in for the voice assistant SDK's NluCover bean (the SDK is not served); nothing reads its
// fields.
public class NluCover implements Serializable {

    public static final long serialVersionUID = 1L;
}

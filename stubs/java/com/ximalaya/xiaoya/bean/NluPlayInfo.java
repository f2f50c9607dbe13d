package com.ximalaya.xiaoya.bean;

import java.io.Serializable;

// Stand-in for the voice assistant SDK's NluPlayInfo bean (the SDK is not served); nothing reads
// its fields.
public class NluPlayInfo implements Serializable {

    public static final long serialVersionUID = 1L;
}

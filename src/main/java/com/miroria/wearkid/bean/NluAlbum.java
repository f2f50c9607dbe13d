/*
 * Album entry of a search result list; adds no fields to NluPlayable.
 */
package com.miroria.wearkid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class NluAlbum extends NluPlayable implements Serializable {

  public static final long serialVersionUID = 1L;
}

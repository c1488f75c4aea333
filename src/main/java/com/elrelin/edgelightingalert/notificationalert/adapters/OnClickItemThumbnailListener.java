package com.elrelin.edgelightingalert.notificationalert.adapters;

import com.elrelin.edgelightingalert.notificationalert.datamodel.BackgroundThumbnail;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

@Metadata(d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H&\u00a8\u0006\b"}, d2 = {"Lcom/elrelin/edgelightingalert/notificationalert/adapter/OnClickItemThumbnailListener;", "", "onClickItem", "", "position", "", "thumbnail", "Lcom/elrelin/edgelightingalert/notificationalert/datamodel/BackgroundThumbnail;", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public interface OnClickItemThumbnailListener {
    void onClickItem(int i, @NotNull BackgroundThumbnail backgroundThumbnail);
}

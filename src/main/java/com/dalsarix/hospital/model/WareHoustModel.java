/*
 * Describes one store by name and id, plus a boolean flag, through get/set pairs.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

public class WareHoustModel extends HWModel {

    private String StoreName;
    private String StoreId;
    /**
     * A primitive boolean, so it reads false until setHave(true) is called.
     */
    private boolean Have;

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String StoreName) {
        this.StoreName = StoreName;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String StoreId) {
        this.StoreId = StoreId;
    }

    public boolean isHave() {
        return Have;
    }

    public void setHave(boolean Have) {
        this.Have = Have;
    }
}

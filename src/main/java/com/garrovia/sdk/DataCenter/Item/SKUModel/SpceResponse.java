/*
 * Extends MKBaseResponse with one extra field, the SpceModel of the selected specification, which
 * a plain getter and setter read and write.
 */
package com.garrovia.sdk.DataCenter.Item.SKUModel;

import com.garrovia.sdk.Business.MKBaseResponse;

public class SpceResponse extends MKBaseResponse{
    private SpceModel selecSpceData;//选中规格的数据

    public SpceModel getSelecSpceData() {
        return selecSpceData;
    }

    public void setSelecSpceData(SpceModel selecSpceData) {
        this.selecSpceData = selecSpceData;
    }
}

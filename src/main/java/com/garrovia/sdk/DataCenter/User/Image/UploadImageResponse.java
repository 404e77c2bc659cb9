/*
 * Response type for uploads, holding a pics array of CommentImageModel entries. MKNetwork.postFile
 * parses upload replies into it and checks its return code.
 */
package com.garrovia.sdk.DataCenter.User.Image;

import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.DataCenter.Item.CommentModel.CommentImageModel;

public class UploadImageResponse extends MKBaseResponse {
    private CommentImageModel[] pics;

    public CommentImageModel[] getPics() {
        return pics;
    }
}

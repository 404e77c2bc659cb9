/*
 * An EvaluationPictureModel under another name, adding no fields or methods.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import com.garrovia.sdk.DataCenter.User.MyEvaluation.EvaluationPictureModel;

public class OrderShowPicModel extends EvaluationPictureModel {
}

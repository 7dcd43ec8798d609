/*
 * Declares no fields or methods; it is an empty subtype of HWModel.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

public class RepairedModel extends HWModel {
}

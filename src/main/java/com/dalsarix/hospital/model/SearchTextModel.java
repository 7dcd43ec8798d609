/*
 * Adds nothing to HWModel; it declares no fields or methods of its own.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

public class SearchTextModel extends HWModel {
}

package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

/**
 * <pre>
 *        desc   : 报修实体
 * </pre>
 */
public class RepairDispatchModel extends HWModel {
}

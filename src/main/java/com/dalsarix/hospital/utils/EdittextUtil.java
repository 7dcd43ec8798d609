/*
 * Binds an EditText to an answer map, so that every edit updates the entry stored under the
 * field's tag.
 */
package com.dalsarix.hospital.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dalsarix.hospital.model.YFTmpModel;

import java.util.Map;

public class EdittextUtil {

    /**
     * Keeps the field's answer in upList under the field's tag (its TMPId): each change stores the
     * text as Result, creating the item (MainName "", DetcType 1) the first time.
     */
    public void addTextChangedListener(final EditText editText, final Map<String, YFTmpModel.BYTMPList1Bean> upList) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tag must be set: a null tag makes toString throw NullPointerException.
                String tag = editText.getTag().toString();
                YFTmpModel.BYTMPList1Bean model = upList.get(tag);
                if (model == null) {
                    // The first edit of a field creates its entry; later edits reuse it and only
                    // replace Result.
                    model = new YFTmpModel.BYTMPList1Bean();
                    model.setTMPId(tag);
                    model.setMainName("");
                    model.setDetcType(1);
                }
                // Clearing the field stores an empty Result; the entry is never removed.
                model.setResult(s.toString());
                // This put is what adds a new entry; for an existing one it stores the same object
                // again.
                upList.put(tag, model);
            }
        });
    }
}

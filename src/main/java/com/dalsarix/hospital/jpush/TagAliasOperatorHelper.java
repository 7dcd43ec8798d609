/*
 * Passes alias requests to JPush through one shared instance; only setting an alias is acted on.
 */
package com.dalsarix.hospital.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Hands tag/alias operations to JPush. Each call carries a sequence number, which the caller
 * increments first.
 */
public class TagAliasOperatorHelper {

    /** Binds the alias, replacing any earlier one. */
    public static final int ACTION_SET = 2;

    /**
     * Public and mutable by any caller; handleAction uses the sequence it is passed, not this
     * field.
     */
    public static int sequence = 1;

    private static TagAliasOperatorHelper instance;

    public static TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * Only the alias set is handled: it binds bean.alias to this device.
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        // Any other action, or a tag operation, is dropped with no call and no error.
        if (bean.isAliasAction && bean.action == ACTION_SET) {
            JPushInterface.setAlias(context, sequence, bean.alias);
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}

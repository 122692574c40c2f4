package com.obletix.mediaselector;

public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int str_get_all = 2131951944;//R.string.str_get_all

    }

}

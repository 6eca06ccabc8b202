/*
 * Wraps a list of address Result entries behind one getter.
 */
package com.aw.bean;

import com.aw.bean.address.Result;

import java.util.List;

public class AddressListBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }
}

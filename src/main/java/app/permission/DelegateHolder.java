/*
 * Mutable holder whose public field carries a BackportCallback, set at construction and
 * replaceable later.
 */
package app.permission;

import app.obtator.BackportCallback;

public class DelegateHolder {

    public BackportCallback delegate;

    public DelegateHolder(BackportCallback backportCallback){
        this.delegate = backportCallback;
    }
}

/*
 * Unchecked error that RecyclerPaging throws for bad builder arguments or an unsupported layout
 * manager.
 */
package com.zenlera.domrutv.utils.pagination;

public class PagingException extends RuntimeException {
    public PagingException(String message) {
        super(message);
    }
}

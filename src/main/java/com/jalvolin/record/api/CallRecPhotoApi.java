package com.jalvolin.record.api;

import com.jalvolin.record.core.data.api.PhotoProvider;

/**
 * Exposes the photo provider.
 */
public interface CallRecPhotoApi {

    /**
     * Looked up by phone number when the post-record notification is built.
     */
    PhotoProvider photoProvider();
}

/*
 * Default call details (number, type and date) held as immutable values; the number is annotated
 * non-null, while type and date are plain primitives.
 */
package com.jalvolin.record.core.models.configs;

import androidx.annotation.NonNull;

public final class RecordSaveConfig {

    public final int defCallType;

    @NonNull
    public final String defCallNumber;

    public final long defCallDate;

    /**
     * Takes the number first, then type and date, which differs from the field order.
     */
    public RecordSaveConfig(@NonNull String defCallNumber, int defCallType, long defCallDate) {
        this.defCallType = defCallType;
        this.defCallNumber = defCallNumber;
        this.defCallDate = defCallDate;
    }
}

/*
 * After each edit of one store's note field, copies the field's text into that store's slot in the
 * adapter's storeNotes.
 */
package com.app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a store's note in the adapter's storeNotes as it is typed, so getNote returns it.
 */
class NoteTextWatcher implements TextWatcher {

    final OrderConfirmAdapter adapter;
    final int position;
    final OrderConfirmAdapter.OrderConfirmViewHolder holder;

    NoteTextWatcher(OrderConfirmAdapter adapter, int position, OrderConfirmAdapter.OrderConfirmViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    /**
     * Only afterTextChanged acts; this callback and onTextChanged do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the holder's noteView rather than s, and writes to the position captured at
        // construction.
        adapter.storeNotes.set(position, holder.noteView.getText().toString());
    }
}

/*
 * Launches BrowserActivity from the MovieFragment's activity, with the fragment's ticketUrl under
 * "contentUrl" and an empty "title" extra.
 */
package com.alratia.alive.iar.camera;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alratia.alive.offers.BrowserActivity;

/**
 * Opens the movie's ticket link in the in-app browser with an empty title; does nothing when
 * the fragment has no ticket URL.
 */
class TicketClickListener implements View.OnClickListener {
    final MovieFragment fragment;

    TicketClickListener(MovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The URL is read at click time, not at construction, so a link set after the listener was
        // attached is still used.
        if (TextUtils.isEmpty(fragment.ticketUrl)) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), BrowserActivity.class);
        intent.putExtra("contentUrl", fragment.ticketUrl);
        intent.putExtra("title", "");
        fragment.startActivity(intent);
    }
}

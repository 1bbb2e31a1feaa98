/*
 * Comparator that orders PlayerTransfer objects by their remaining time in total seconds,
 * ascending, so sorting a list with it puts the transfer with the least time left at index 0.
 */
package com.garrevan.ws.classes;

import com.garrevan.ws.models.transfermodels.PlayerTransfer;

import java.util.Comparator;

public class PlayerTransferComparator implements Comparator<PlayerTransfer> {
    @Override
    public int compare(PlayerTransfer lhs, PlayerTransfer rhs) {
        // Shortest remaining time comes first. Equal times return 0.
        return rhs.getRemainingTime().getTotalSeconds() > lhs.getRemainingTime().getTotalSeconds() ? -1
                : (rhs.getRemainingTime().getTotalSeconds() < lhs.getRemainingTime().getTotalSeconds() ? 1 : 0);
    }
}

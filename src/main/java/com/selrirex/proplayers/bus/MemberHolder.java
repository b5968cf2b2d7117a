/*
 * Holds one User, set at construction and returned unchanged by getMember.
 */
package com.selrirex.proplayers.bus;

import com.selrirex.proplayers.model.User;

public class MemberHolder {
    private User member;

    public MemberHolder(User user) {
        member = user;
    }

    public User getMember() {
        return member;
    }
}

package com.zalnotra.utils;

import com.velmeren.room.entity.RoomUser;
import com.talmeno.utils.Tools;
import com.zalnotra.room.RoomSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The users with a raised hand (user property "raisehand"), in the order they raised it, for the teacher's raise-hand
 * list and the member list's order.
 */
public class MemberRaiseHandutil {
    private static final MemberRaiseHandutil INSTANCE = new MemberRaiseHandutil();
    private final List<RoomUser> raiseHandUsers = new ArrayList<>();

    public static MemberRaiseHandutil getInstance() {
        return INSTANCE;
    }

    private static boolean isRaising(RoomUser user) {
        Object hand = user.getProperties() == null ? null : user.getProperties().get("raisehand");
        return hand != null && Tools.isTure(hand);
    }

    /** The users raising a hand now: those who put it down or left are dropped, newcomers added at the end. */
    public List<RoomUser> getAllRaseHandList() {
        List<RoomUser> members = new ArrayList<>(RoomSession.memberList);
        List<RoomUser> still = new ArrayList<>();
        for (RoomUser user : raiseHandUsers) {
            for (RoomUser member : members) {
                if (member.getPeerId().equals(user.getPeerId()) && isRaising(member)) {
                    still.add(member);
                    break;
                }
            }
        }
        for (RoomUser member : members) {
            if (isRaising(member) && !contains(still, member)) still.add(member);
        }
        raiseHandUsers.clear();
        raiseHandUsers.addAll(still);
        return raiseHandUsers;
    }

    public List<RoomUser> getRoomUsers() {
        return getAllRaseHandList();
    }

    public void removeUser(RoomUser user) {
        for (int i = raiseHandUsers.size() - 1; i >= 0; i--) {
            if (raiseHandUsers.get(i).getPeerId().equals(user.getPeerId())) raiseHandUsers.remove(i);
        }
    }

    private static boolean contains(List<RoomUser> list, RoomUser user) {
        for (RoomUser u : list) {
            if (u.getPeerId().equals(user.getPeerId())) return true;
        }
        return false;
    }

    /** The users for the member list: teachers, assistants, students with a raised hand, the other students, the rest. */
    public static List<RoomUser> orderList(List<RoomUser> users) {
        List<RoomUser> ordered = new ArrayList<>();
        for (RoomUser u : users) if (u.getRole() == 0) ordered.add(u);
        for (RoomUser u : users) if (u.getRole() == 1) ordered.add(u);
        for (RoomUser u : users) if (u.getRole() == 2 && isRaising(u)) ordered.add(u);
        for (RoomUser u : users) if (u.getRole() == 2 && !isRaising(u)) ordered.add(u);
        for (RoomUser u : users) if (u.getRole() != 0 && u.getRole() != 1 && u.getRole() != 2) ordered.add(u);
        return ordered;
    }
}

// Stand-in for PermissionsBukkit's Group.
package com.platymuus.bukkit.permissions;

public record Group(String getName) {}

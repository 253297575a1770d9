package listener

/** One of the callback interfaces the R8-merged app/profile/ProfileInstallerHelper implements; it adds no members. */
interface ValueListener

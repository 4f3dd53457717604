/*
 * Implements every abstract PackageManager method with no logic of its own: each override gets the
 * host's manager through base() and passes its arguments on in the same order. The class has no
 * fields, so it holds no state between calls. Each call reads LyPlugin.mBaseContext at that
 * moment, so that field must be set before any method here runs. Return values, output lists,
 * observers, callbacks and NameNotFoundException all travel through unaltered, so callers see
 * exactly what the host's manager does.
 */
package com.brirator.framework;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ChangedPackages;
import android.content.pm.FeatureInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.InstantAppInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.IntentFilterVerificationInfo;
import android.content.pm.KeySet;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.SharedLibraryInfo;
import android.content.pm.VerifierDeviceIdentity;
import android.content.pm.VersionedPackage;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.UserHandle;
import android.os.storage.VolumeInfo;
import java.util.List;

/**
 * 宿主应用的 PackageManager：交给插件的 Context 使用，每个方法都转交给宿主 base context 的 PackageManager
 */
public class HostPackageManager extends PackageManager {

    /**
     * Looks up the manager again on every call instead of caching it, so it always follows the
     * current LyPlugin.mBaseContext. If that field is null when a method runs, the call fails with
     * NullPointerException before any platform code is reached.
     */
    private PackageManager base() {
        return LyPlugin.mBaseContext.getPackageManager();
    }

    /**
     * The intent filter, source user id, target user id and flags go to the host's manager in the
     * same positions; no user id is translated here.
     */
    @Override
    public void addCrossProfileIntentFilter(IntentFilter arg0, int arg1, int arg2, int arg3) {
        base().addCrossProfileIntentFilter(arg0, arg1, arg2, arg3);
    }

    /**
     * The listener instance is handed over as is. To remove it, pass that same object to
     * removeOnPermissionsChangeListener, which also reaches the manager through base().
     */
    @Override
    public void addOnPermissionsChangeListener(OnPermissionsChangedListener arg0) {
        base().addOnPermissionsChangeListener(arg0);
    }

    /**
     * The package name is forwarded unchanged; removePackageFromPreferred further down reverses
     * this through the same route.
     */
    @Override
    public void addPackageToPreferred(String arg0) {
        base().addPackageToPreferred(arg0);
    }

    /**
     * Nothing here catches what the host's manager throws for this PermissionInfo, so its
     * exceptions and its boolean result reach the caller directly.
     */
    @Override
    public boolean addPermission(PermissionInfo arg0) {
        return base().addPermission(arg0);
    }

    /**
     * Calls the async variant on the host's manager; this wrapper adds no thread or queue of its
     * own.
     */
    @Override
    public boolean addPermissionAsync(PermissionInfo arg0) {
        return base().addPermissionAsync(arg0);
    }

    /**
     * The match flags in arg1, the candidate components in arg2 and the chosen component in arg3
     * keep the platform's argument order.
     */
    @Override
    public void addPreferredActivity(IntentFilter arg0, int arg1, ComponentName[] arg2, ComponentName arg3) {
        base().addPreferredActivity(arg0, arg1, arg2, arg3);
    }

    @Override
    public boolean arePermissionsIndividuallyControlled() {
        return base().arePermissionsIndividuallyControlled();
    }

    @Override
    public boolean canRequestPackageInstalls() {
        return base().canRequestPackageInstalls();
    }

    /**
     * Inverse of currentToCanonicalPackageNames below; the array is whatever the host's manager
     * returns, handed back by reference.
     */
    @Override
    public String[] canonicalToCurrentPackageNames(String[] arg0) {
        return base().canonicalToCurrentPackageNames(arg0);
    }

    /**
     * The permission name comes first and the package name second, as in the platform API; the int
     * grant code is passed back unchanged.
     */
    @Override
    public int checkPermission(String arg0, String arg1) {
        return base().checkPermission(arg0, arg1);
    }

    /**
     * Compares two packages by name; the int overload below compares by uid, and both return the
     * host's comparison code as is.
     */
    @Override
    public int checkSignatures(String arg0, String arg1) {
        return base().checkSignatures(arg0, arg1);
    }

    @Override
    public int checkSignatures(int arg0, int arg1) {
        return base().checkSignatures(arg0, arg1);
    }

    /**
     * The observer goes straight to the host's manager, which reports completion through it; this
     * class keeps no reference to it.
     */
    @Override
    public void clearApplicationUserData(String arg0, IPackageDataObserver arg1) {
        base().clearApplicationUserData(arg0, arg1);
    }

    @Override
    public void clearCrossProfileIntentFilters(int arg0) {
        base().clearCrossProfileIntentFilters(arg0);
    }

    @Override
    public void clearInstantAppCookie() {
        base().clearInstantAppCookie();
    }

    @Override
    public void clearPackagePreferredActivities(String arg0) {
        base().clearPackagePreferredActivities(arg0);
    }

    @Override
    public String[] currentToCanonicalPackageNames(String[] arg0) {
        return base().currentToCanonicalPackageNames(arg0);
    }

    /**
     * Same routing as clearApplicationUserData: the package name and the observer go on unchanged.
     */
    @Override
    public void deleteApplicationCacheFiles(String arg0, IPackageDataObserver arg1) {
        base().deleteApplicationCacheFiles(arg0, arg1);
    }

    /**
     * arg1 is the user id, forwarded between the package name and the observer in the order the
     * platform signature uses.
     */
    @Override
    public void deleteApplicationCacheFilesAsUser(String arg0, int arg1, IPackageDataObserver arg2) {
        base().deleteApplicationCacheFilesAsUser(arg0, arg1, arg2);
    }

    /**
     * arg2 carries the delete flags; completion is reported through the observer by the host's
     * manager, not by this class.
     */
    @Override
    public void deletePackage(String arg0, IPackageDeleteObserver arg1, int arg2) {
        base().deletePackage(arg0, arg1, arg2);
    }

    /**
     * Adds the user id as arg3 after the flags; otherwise it routes exactly like deletePackage
     * above.
     */
    @Override
    public void deletePackageAsUser(String arg0, IPackageDeleteObserver arg1, int arg2, int arg3) {
        base().deletePackageAsUser(arg0, arg1, arg2, arg3);
    }

    @Override
    public void extendVerificationTimeout(int arg0, int arg1, long arg2) {
        base().extendVerificationTimeout(arg0, arg1, arg2);
    }

    @Override
    public void flushPackageRestrictionsAsUser(int arg0) {
        base().flushPackageRestrictionsAsUser(arg0);
    }

    /**
     * arg1 is the amount of storage requested in bytes and arg2 is the sender notified when done;
     * both pass through untouched.
     */
    @Override
    public void freeStorage(String arg0, long arg1, IntentSender arg2) {
        base().freeStorage(arg0, arg1, arg2);
    }

    @Override
    public void freeStorageAndNotify(String arg0, long arg1, IPackageDataObserver arg2) {
        base().freeStorageAndNotify(arg0, arg1, arg2);
    }

    /**
     * If the host's manager cannot find the component, it throws NameNotFoundException, which
     * propagates here because nothing catches it.
     */
    @Override
    public Drawable getActivityBanner(ComponentName arg0) throws NameNotFoundException {
        return base().getActivityBanner(arg0);
    }

    /**
     * In the Intent overload the host's manager resolves the intent itself, so the banner belongs
     * to whichever activity it picks.
     */
    @Override
    public Drawable getActivityBanner(Intent arg0) throws NameNotFoundException {
        return base().getActivityBanner(arg0);
    }

    @Override
    public Drawable getActivityIcon(ComponentName arg0) throws NameNotFoundException {
        return base().getActivityIcon(arg0);
    }

    @Override
    public Drawable getActivityIcon(Intent arg0) throws NameNotFoundException {
        return base().getActivityIcon(arg0);
    }

    /**
     * The flags in arg1 choose which optional fields the host's manager fills in; an unknown
     * component gives NameNotFoundException.
     */
    @Override
    public ActivityInfo getActivityInfo(ComponentName arg0, int arg1) throws NameNotFoundException {
        return base().getActivityInfo(arg0, arg1);
    }

    @Override
    public Drawable getActivityLogo(ComponentName arg0) throws NameNotFoundException {
        return base().getActivityLogo(arg0);
    }

    @Override
    public Drawable getActivityLogo(Intent arg0) throws NameNotFoundException {
        return base().getActivityLogo(arg0);
    }

    /**
     * Returns the host's list for the named package by reference; this class neither filters nor
     * copies it.
     */
    @Override
    public List<IntentFilter> getAllIntentFilters(String arg0) {
        return base().getAllIntentFilters(arg0);
    }

    @Override
    public List<PermissionGroupInfo> getAllPermissionGroups(int arg0) {
        return base().getAllPermissionGroups(arg0);
    }

    /**
     * The ApplicationInfo overload needs no name lookup and declares no checked exception, unlike
     * the String overload that follows.
     */
    @Override
    public Drawable getApplicationBanner(ApplicationInfo arg0) {
        return base().getApplicationBanner(arg0);
    }

    @Override
    public Drawable getApplicationBanner(String arg0) throws NameNotFoundException {
        return base().getApplicationBanner(arg0);
    }

    /**
     * The int is the host's enabled-state constant for the package, returned as is.
     */
    @Override
    public int getApplicationEnabledSetting(String arg0) {
        return base().getApplicationEnabledSetting(arg0);
    }

    @Override
    public boolean getApplicationHiddenSettingAsUser(String arg0, UserHandle arg1) {
        return base().getApplicationHiddenSettingAsUser(arg0, arg1);
    }

    @Override
    public Drawable getApplicationIcon(ApplicationInfo arg0) {
        return base().getApplicationIcon(arg0);
    }

    @Override
    public Drawable getApplicationIcon(String arg0) throws NameNotFoundException {
        return base().getApplicationIcon(arg0);
    }

    /**
     * As with getActivityInfo, the flags select extra fields, and a package the host's manager
     * does not know throws NameNotFoundException.
     */
    @Override
    public ApplicationInfo getApplicationInfo(String arg0, int arg1) throws NameNotFoundException {
        return base().getApplicationInfo(arg0, arg1);
    }

    /**
     * arg2 is the user id and is forwarded as given, so a caller asking about another user gets
     * whatever the host's manager returns or throws for that user.
     */
    @Override
    public ApplicationInfo getApplicationInfoAsUser(String arg0, int arg1, int arg2) throws NameNotFoundException {
        return base().getApplicationInfoAsUser(arg0, arg1, arg2);
    }

    /**
     * The label comes from the host's manager using the passed ApplicationInfo; no lookup by name
     * happens here.
     */
    @Override
    public CharSequence getApplicationLabel(ApplicationInfo arg0) {
        return base().getApplicationLabel(arg0);
    }

    @Override
    public Drawable getApplicationLogo(ApplicationInfo arg0) {
        return base().getApplicationLogo(arg0);
    }

    @Override
    public Drawable getApplicationLogo(String arg0) throws NameNotFoundException {
        return base().getApplicationLogo(arg0);
    }

    @Override
    public Intent getCarLaunchIntentForPackage(String arg0) {
        return base().getCarLaunchIntentForPackage(arg0);
    }

    @Override
    public ChangedPackages getChangedPackages(int arg0) {
        return base().getChangedPackages(arg0);
    }

    @Override
    public int getComponentEnabledSetting(ComponentName arg0) {
        return base().getComponentEnabledSetting(arg0);
    }

    /**
     * Takes no argument, so the result does not depend on which caller asks.
     */
    @Override
    public Drawable getDefaultActivityIcon() {
        return base().getDefaultActivityIcon();
    }

    @Override
    public String getDefaultBrowserPackageNameAsUser(int arg0) {
        return base().getDefaultBrowserPackageNameAsUser(arg0);
    }

    /**
     * arg1 is a resource id inside package arg0, and arg2 may supply that package's
     * ApplicationInfo; getText and getXml below take the same three arguments.
     */
    @Override
    public Drawable getDrawable(String arg0, int arg1, ApplicationInfo arg2) {
        return base().getDrawable(arg0, arg1, arg2);
    }

    /**
     * arg0 is an output list: the caller's own List object is passed on, so the entries the host's
     * manager adds land there.
     */
    @Override
    public ComponentName getHomeActivities(List<ResolveInfo> arg0) {
        return base().getHomeActivities(arg0);
    }

    @Override
    public int getInstallReason(String arg0, UserHandle arg1) {
        return base().getInstallReason(arg0, arg1);
    }

    /**
     * The flags in arg0 control which ApplicationInfo fields are filled in; the list returned is
     * the host's own, not a copy.
     */
    @Override
    public List<ApplicationInfo> getInstalledApplications(int arg0) {
        return base().getInstalledApplications(arg0);
    }

    @Override
    public List<ApplicationInfo> getInstalledApplicationsAsUser(int arg0, int arg1) {
        return base().getInstalledApplicationsAsUser(arg0, arg1);
    }

    /**
     * Follows the same pattern as getInstalledApplications but yields PackageInfo entries; the
     * AsUser form below adds a user id as its second argument.
     */
    @Override
    public List<PackageInfo> getInstalledPackages(int arg0) {
        return base().getInstalledPackages(arg0);
    }

    @Override
    public List<PackageInfo> getInstalledPackagesAsUser(int arg0, int arg1) {
        return base().getInstalledPackagesAsUser(arg0, arg1);
    }

    @Override
    public String getInstallerPackageName(String arg0) {
        return base().getInstallerPackageName(arg0);
    }

    @Override
    public String getInstantAppAndroidId(String arg0, UserHandle arg1) {
        return base().getInstantAppAndroidId(arg0, arg1);
    }

    /**
     * The bytes are those the host's manager returns; setInstantAppCookie and
     * updateInstantAppCookie further down write through the same route.
     */
    @Override
    public byte[] getInstantAppCookie() {
        return base().getInstantAppCookie();
    }

    /**
     * Both size getters forward to their namesakes; neither is mapped onto the other here.
     */
    @Override
    public int getInstantAppCookieMaxBytes() {
        return base().getInstantAppCookieMaxBytes();
    }

    @Override
    public int getInstantAppCookieMaxSize() {
        return base().getInstantAppCookieMaxSize();
    }

    @Override
    public Drawable getInstantAppIcon(String arg0) {
        return base().getInstantAppIcon(arg0);
    }

    @Override
    public ComponentName getInstantAppInstallerComponent() {
        return base().getInstantAppInstallerComponent();
    }

    @Override
    public ComponentName getInstantAppResolverSettingsComponent() {
        return base().getInstantAppResolverSettingsComponent();
    }

    @Override
    public List<InstantAppInfo> getInstantApps() {
        return base().getInstantApps();
    }

    @Override
    public InstrumentationInfo getInstrumentationInfo(ComponentName arg0, int arg1) throws NameNotFoundException {
        return base().getInstrumentationInfo(arg0, arg1);
    }

    @Override
    public List<IntentFilterVerificationInfo> getIntentFilterVerifications(String arg0) {
        return base().getIntentFilterVerifications(arg0);
    }

    @Override
    public int getIntentVerificationStatusAsUser(String arg0, int arg1) {
        return base().getIntentVerificationStatusAsUser(arg0, arg1);
    }

    @Override
    public KeySet getKeySetByAlias(String arg0, String arg1) {
        return base().getKeySetByAlias(arg0, arg1);
    }

    /**
     * Returns the host's result as is, including null when that manager finds no launch activity
     * for the package.
     */
    @Override
    public Intent getLaunchIntentForPackage(String arg0) {
        return base().getLaunchIntentForPackage(arg0);
    }

    @Override
    public Intent getLeanbackLaunchIntentForPackage(String arg0) {
        return base().getLeanbackLaunchIntentForPackage(arg0);
    }

    /**
     * arg0 is a move id such as movePackage returns; the status code comes straight from the
     * host's manager.
     */
    @Override
    public int getMoveStatus(int arg0) {
        return base().getMoveStatus(arg0);
    }

    @Override
    public String getNameForUid(int arg0) {
        return base().getNameForUid(arg0);
    }

    @Override
    public String[] getNamesForUids(int[] arg0) {
        return base().getNamesForUids(arg0);
    }

    @Override
    public List<VolumeInfo> getPackageCandidateVolumes(ApplicationInfo arg0) {
        return base().getPackageCandidateVolumes(arg0);
    }

    @Override
    public VolumeInfo getPackageCurrentVolume(ApplicationInfo arg0) {
        return base().getPackageCurrentVolume(arg0);
    }

    /**
     * This overload passes flags and the single-argument one below does not; both throw
     * NameNotFoundException from the host's manager.
     */
    @Override
    public int[] getPackageGids(String arg0, int arg1) throws NameNotFoundException {
        return base().getPackageGids(arg0, arg1);
    }

    @Override
    public int[] getPackageGids(String arg0) throws NameNotFoundException {
        return base().getPackageGids(arg0);
    }

    /**
     * The VersionedPackage overload picks a package by name and version; the String overload below
     * picks by name only.
     */
    @Override
    public PackageInfo getPackageInfo(VersionedPackage arg0, int arg1) throws NameNotFoundException {
        return base().getPackageInfo(arg0, arg1);
    }

    @Override
    public PackageInfo getPackageInfo(String arg0, int arg1) throws NameNotFoundException {
        return base().getPackageInfo(arg0, arg1);
    }

    @Override
    public PackageInfo getPackageInfoAsUser(String arg0, int arg1, int arg2) throws NameNotFoundException {
        return base().getPackageInfoAsUser(arg0, arg1, arg2);
    }

    /**
     * Returns the host's PackageInstaller object itself; this class wraps none of its methods.
     */
    @Override
    public PackageInstaller getPackageInstaller() {
        return base().getPackageInstaller();
    }

    /**
     * arg1 is the user id; the sizes are reported asynchronously through the observer, so the
     * method returns nothing.
     */
    @Override
    public void getPackageSizeInfoAsUser(String arg0, int arg1, IPackageStatsObserver arg2) {
        base().getPackageSizeInfoAsUser(arg0, arg1, arg2);
    }

    /**
     * The flags in arg1 are passed on; the two AsUser overloads below add a user id, one with
     * flags and one without.
     */
    @Override
    public int getPackageUid(String arg0, int arg1) throws NameNotFoundException {
        return base().getPackageUid(arg0, arg1);
    }

    @Override
    public int getPackageUidAsUser(String arg0, int arg1, int arg2) throws NameNotFoundException {
        return base().getPackageUidAsUser(arg0, arg1, arg2);
    }

    @Override
    public int getPackageUidAsUser(String arg0, int arg1) throws NameNotFoundException {
        return base().getPackageUidAsUser(arg0, arg1);
    }

    @Override
    public String[] getPackagesForUid(int arg0) {
        return base().getPackagesForUid(arg0);
    }

    /**
     * arg0 lists permission names and arg1 holds the info flags; the host's manager returns the
     * packages holding any of them.
     */
    @Override
    public List<PackageInfo> getPackagesHoldingPermissions(String[] arg0, int arg1) {
        return base().getPackagesHoldingPermissions(arg0, arg1);
    }

    /**
     * Reads the flags for permission arg0 in package arg1 for user arg2; updatePermissionFlags
     * below changes them through the same manager.
     */
    @Override
    public int getPermissionFlags(String arg0, String arg1, UserHandle arg2) {
        return base().getPermissionFlags(arg0, arg1, arg2);
    }

    @Override
    public PermissionGroupInfo getPermissionGroupInfo(String arg0, int arg1) throws NameNotFoundException {
        return base().getPermissionGroupInfo(arg0, arg1);
    }

    @Override
    public PermissionInfo getPermissionInfo(String arg0, int arg1) throws NameNotFoundException {
        return base().getPermissionInfo(arg0, arg1);
    }

    /**
     * arg0 and arg1 are output lists that the host's manager fills, and arg2 narrows the query to
     * one package; the count it returns comes back unchanged.
     */
    @Override
    public int getPreferredActivities(List<IntentFilter> arg0, List<ComponentName> arg1, String arg2) {
        return base().getPreferredActivities(arg0, arg1, arg2);
    }

    @Override
    public List<PackageInfo> getPreferredPackages(int arg0) {
        return base().getPreferredPackages(arg0);
    }

    @Override
    public List<VolumeInfo> getPrimaryStorageCandidateVolumes() {
        return base().getPrimaryStorageCandidateVolumes();
    }

    @Override
    public VolumeInfo getPrimaryStorageCurrentVolume() {
        return base().getPrimaryStorageCurrentVolume();
    }

    /**
     * The provider and receiver lookups share one pattern: flags select fields, and an unknown
     * component throws NameNotFoundException.
     */
    @Override
    public ProviderInfo getProviderInfo(ComponentName arg0, int arg1) throws NameNotFoundException {
        return base().getProviderInfo(arg0, arg1);
    }

    @Override
    public ActivityInfo getReceiverInfo(ComponentName arg0, int arg1) throws NameNotFoundException {
        return base().getReceiverInfo(arg0, arg1);
    }

    /**
     * The host's manager builds the Resources object for the activity's package; a failed lookup
     * throws NameNotFoundException.
     */
    @Override
    public Resources getResourcesForActivity(ComponentName arg0) throws NameNotFoundException {
        return base().getResourcesForActivity(arg0);
    }

    /**
     * This is the ApplicationInfo overload; the String overload below looks the package up by name
     * first, and the AsUser form adds a user id.
     */
    @Override
    public Resources getResourcesForApplication(ApplicationInfo arg0) throws NameNotFoundException {
        return base().getResourcesForApplication(arg0);
    }

    @Override
    public Resources getResourcesForApplication(String arg0) throws NameNotFoundException {
        return base().getResourcesForApplication(arg0);
    }

    @Override
    public Resources getResourcesForApplicationAsUser(String arg0, int arg1) throws NameNotFoundException {
        return base().getResourcesForApplicationAsUser(arg0, arg1);
    }

    @Override
    public ServiceInfo getServiceInfo(ComponentName arg0, int arg1) throws NameNotFoundException {
        return base().getServiceInfo(arg0, arg1);
    }

    /**
     * Takes no arguments and returns the host's package name string unchanged, null included.
     */
    @Override
    public String getServicesSystemSharedLibraryPackageName() {
        return base().getServicesSystemSharedLibraryPackageName();
    }

    /**
     * arg0 carries flags; the AsUser form below adds a user id as its second argument.
     */
    @Override
    public List<SharedLibraryInfo> getSharedLibraries(int arg0) {
        return base().getSharedLibraries(arg0);
    }

    @Override
    public List<SharedLibraryInfo> getSharedLibrariesAsUser(int arg0, int arg1) {
        return base().getSharedLibrariesAsUser(arg0, arg1);
    }

    @Override
    public String getSharedSystemSharedLibraryPackageName() {
        return base().getSharedSystemSharedLibraryPackageName();
    }

    @Override
    public KeySet getSigningKeySet(String arg0) {
        return base().getSigningKeySet(arg0);
    }

    /**
     * The array comes from the host's manager without filtering, so it describes the device's
     * features.
     */
    @Override
    public FeatureInfo[] getSystemAvailableFeatures() {
        return base().getSystemAvailableFeatures();
    }

    @Override
    public String[] getSystemSharedLibraryNames() {
        return base().getSystemSharedLibraryNames();
    }

    @Override
    public CharSequence getText(String arg0, int arg1, ApplicationInfo arg2) {
        return base().getText(arg0, arg1, arg2);
    }

    @Override
    public int getUidForSharedUser(String arg0) throws NameNotFoundException {
        return base().getUidForSharedUser(arg0);
    }

    /**
     * The badge helpers from here on take the user handle and, where present, a density or a
     * bounds Rect, and forward them in order.
     */
    @Override
    public Drawable getUserBadgeForDensity(UserHandle arg0, int arg1) {
        return base().getUserBadgeForDensity(arg0, arg1);
    }

    @Override
    public Drawable getUserBadgeForDensityNoBackground(UserHandle arg0, int arg1) {
        return base().getUserBadgeForDensityNoBackground(arg0, arg1);
    }

    @Override
    public Drawable getUserBadgedDrawableForDensity(Drawable arg0, UserHandle arg1, Rect arg2, int arg3) {
        return base().getUserBadgedDrawableForDensity(arg0, arg1, arg2, arg3);
    }

    @Override
    public Drawable getUserBadgedIcon(Drawable arg0, UserHandle arg1) {
        return base().getUserBadgedIcon(arg0, arg1);
    }

    @Override
    public CharSequence getUserBadgedLabel(CharSequence arg0, UserHandle arg1) {
        return base().getUserBadgedLabel(arg0, arg1);
    }

    @Override
    public VerifierDeviceIdentity getVerifierDeviceIdentity() {
        return base().getVerifierDeviceIdentity();
    }

    @Override
    public XmlResourceParser getXml(String arg0, int arg1, ApplicationInfo arg2) {
        return base().getXml(arg0, arg1, arg2);
    }

    /**
     * This method and revokeRuntimePermission below take package, permission and user in that
     * order and pass them on unchanged.
     */
    @Override
    public void grantRuntimePermission(String arg0, String arg1, UserHandle arg2) {
        base().grantRuntimePermission(arg0, arg1, arg2);
    }

    /**
     * arg1 is the minimum feature version; the single-argument overload below checks only that the
     * feature exists.
     */
    @Override
    public boolean hasSystemFeature(String arg0, int arg1) {
        return base().hasSystemFeature(arg0, arg1);
    }

    @Override
    public boolean hasSystemFeature(String arg0) {
        return base().hasSystemFeature(arg0);
    }

    /**
     * The int argument is forwarded unchanged; as with the two forms below, an unknown package
     * gives the host's NameNotFoundException.
     */
    @Override
    public int installExistingPackage(String arg0, int arg1) throws NameNotFoundException {
        return base().installExistingPackage(arg0, arg1);
    }

    @Override
    public int installExistingPackage(String arg0) throws NameNotFoundException {
        return base().installExistingPackage(arg0);
    }

    @Override
    public int installExistingPackageAsUser(String arg0, int arg1) throws NameNotFoundException {
        return base().installExistingPackageAsUser(arg0, arg1);
    }

    /**
     * The no-argument form asks about the calling app as the host's manager sees it; the String
     * overload below names a package.
     */
    @Override
    public boolean isInstantApp() {
        return base().isInstantApp();
    }

    @Override
    public boolean isInstantApp(String arg0) {
        return base().isInstantApp(arg0);
    }

    @Override
    public boolean isPackageAvailable(String arg0) {
        return base().isPackageAvailable(arg0);
    }

    @Override
    public boolean isPackageSuspendedForUser(String arg0, int arg1) {
        return base().isPackageSuspendedForUser(arg0, arg1);
    }

    @Override
    public boolean isPermissionRevokedByPolicy(String arg0, String arg1) {
        return base().isPermissionRevokedByPolicy(arg0, arg1);
    }

    @Override
    public boolean isSafeMode() {
        return base().isSafeMode();
    }

    /**
     * isSignedBy checks that the package is signed by the keys in arg1, while isSignedByExactly
     * below requires the signing set to equal it; both forward unchanged.
     */
    @Override
    public boolean isSignedBy(String arg0, KeySet arg1) {
        return base().isSignedBy(arg0, arg1);
    }

    @Override
    public boolean isSignedByExactly(String arg0, KeySet arg1) {
        return base().isSignedByExactly(arg0, arg1);
    }

    @Override
    public boolean isUpgrade() {
        return base().isUpgrade();
    }

    @Override
    public boolean isWirelessConsentModeEnabled() {
        return base().isWirelessConsentModeEnabled();
    }

    /**
     * Returns the badged icon for the item; loadUnbadgedItemIcon below makes the same call without
     * the badge.
     */
    @Override
    public Drawable loadItemIcon(PackageItemInfo arg0, ApplicationInfo arg1) {
        return base().loadItemIcon(arg0, arg1);
    }

    @Override
    public Drawable loadUnbadgedItemIcon(PackageItemInfo arg0, ApplicationInfo arg1) {
        return base().loadUnbadgedItemIcon(arg0, arg1);
    }

    /**
     * The int returned is a move id, used by getMoveStatus and by the callbacks registered through
     * registerMoveCallback.
     */
    @Override
    public int movePackage(String arg0, VolumeInfo arg1) {
        return base().movePackage(arg0, arg1);
    }

    @Override
    public int movePrimaryStorage(VolumeInfo arg0) {
        return base().movePrimaryStorage(arg0);
    }

    /**
     * The query methods from here share one shape: flags in arg1, a user id as arg2 in the AsUser
     * forms, and the host's list returned by reference.
     */
    @Override
    public List<ResolveInfo> queryBroadcastReceivers(Intent arg0, int arg1) {
        return base().queryBroadcastReceivers(arg0, arg1);
    }

    @Override
    public List<ResolveInfo> queryBroadcastReceiversAsUser(Intent arg0, int arg1, int arg2) {
        return base().queryBroadcastReceiversAsUser(arg0, arg1, arg2);
    }

    /**
     * arg0 is the process name, arg1 the uid and arg2 the flags, all forwarded unchanged.
     */
    @Override
    public List<ProviderInfo> queryContentProviders(String arg0, int arg1, int arg2) {
        return base().queryContentProviders(arg0, arg1, arg2);
    }

    @Override
    public List<InstrumentationInfo> queryInstrumentation(String arg0, int arg1) {
        return base().queryInstrumentation(arg0, arg1);
    }

    @Override
    public List<ResolveInfo> queryIntentActivities(Intent arg0, int arg1) {
        return base().queryIntentActivities(arg0, arg1);
    }

    @Override
    public List<ResolveInfo> queryIntentActivitiesAsUser(Intent arg0, int arg1, int arg2) {
        return base().queryIntentActivitiesAsUser(arg0, arg1, arg2);
    }

    /**
     * arg0 is the caller to exclude, arg1 holds the specific intents listed first, and arg2 is the
     * general intent.
     */
    @Override
    public List<ResolveInfo> queryIntentActivityOptions(ComponentName arg0, Intent[] arg1, Intent arg2, int arg3) {
        return base().queryIntentActivityOptions(arg0, arg1, arg2, arg3);
    }

    @Override
    public List<ResolveInfo> queryIntentContentProviders(Intent arg0, int arg1) {
        return base().queryIntentContentProviders(arg0, arg1);
    }

    @Override
    public List<ResolveInfo> queryIntentContentProvidersAsUser(Intent arg0, int arg1, int arg2) {
        return base().queryIntentContentProvidersAsUser(arg0, arg1, arg2);
    }

    @Override
    public List<ResolveInfo> queryIntentServices(Intent arg0, int arg1) {
        return base().queryIntentServices(arg0, arg1);
    }

    @Override
    public List<ResolveInfo> queryIntentServicesAsUser(Intent arg0, int arg1, int arg2) {
        return base().queryIntentServicesAsUser(arg0, arg1, arg2);
    }

    /**
     * Throws NameNotFoundException from the host's manager when it does not know group arg0.
     */
    @Override
    public List<PermissionInfo> queryPermissionsByGroup(String arg0, int arg1) throws NameNotFoundException {
        return base().queryPermissionsByGroup(arg0, arg1);
    }

    /**
     * arg0 is a dex file path; the callback, if any, is invoked by the host's manager, not by this
     * class.
     */
    @Override
    public void registerDexModule(String arg0, DexModuleRegisterCallback arg1) {
        base().registerDexModule(arg0, arg1);
    }

    /**
     * The handler decides which thread runs the callback; unregisterMoveCallback below must be
     * given the same callback object.
     */
    @Override
    public void registerMoveCallback(MoveCallback arg0, Handler arg1) {
        base().registerMoveCallback(arg0, arg1);
    }

    @Override
    public void removeOnPermissionsChangeListener(OnPermissionsChangedListener arg0) {
        base().removeOnPermissionsChangeListener(arg0);
    }

    @Override
    public void removePackageFromPreferred(String arg0) {
        base().removePackageFromPreferred(arg0);
    }

    @Override
    public void removePermission(String arg0) {
        base().removePermission(arg0);
    }

    @Override
    public void replacePreferredActivity(IntentFilter arg0, int arg1, ComponentName[] arg2, ComponentName arg3) {
        base().replacePreferredActivity(arg0, arg1, arg2, arg3);
    }

    /**
     * A null from the host's manager, meaning no match, is returned as is; the AsUser form adds a
     * user id.
     */
    @Override
    public ResolveInfo resolveActivity(Intent arg0, int arg1) {
        return base().resolveActivity(arg0, arg1);
    }

    @Override
    public ResolveInfo resolveActivityAsUser(Intent arg0, int arg1, int arg2) {
        return base().resolveActivityAsUser(arg0, arg1, arg2);
    }

    /**
     * arg0 is a provider authority; the host's result, null if there is none, is returned
     * untouched.
     */
    @Override
    public ProviderInfo resolveContentProvider(String arg0, int arg1) {
        return base().resolveContentProvider(arg0, arg1);
    }

    @Override
    public ProviderInfo resolveContentProviderAsUser(String arg0, int arg1, int arg2) {
        return base().resolveContentProviderAsUser(arg0, arg1, arg2);
    }

    @Override
    public ResolveInfo resolveService(Intent arg0, int arg1) {
        return base().resolveService(arg0, arg1);
    }

    @Override
    public ResolveInfo resolveServiceAsUser(Intent arg0, int arg1, int arg2) {
        return base().resolveServiceAsUser(arg0, arg1, arg2);
    }

    @Override
    public void revokeRuntimePermission(String arg0, String arg1, UserHandle arg2) {
        base().revokeRuntimePermission(arg0, arg1, arg2);
    }

    @Override
    public void setApplicationCategoryHint(String arg0, int arg1) {
        base().setApplicationCategoryHint(arg0, arg1);
    }

    /**
     * arg1 is the new enabled state and arg2 holds the flags; setComponentEnabledSetting below
     * uses the same layout for a single component.
     */
    @Override
    public void setApplicationEnabledSetting(String arg0, int arg1, int arg2) {
        base().setApplicationEnabledSetting(arg0, arg1, arg2);
    }

    @Override
    public boolean setApplicationHiddenSettingAsUser(String arg0, boolean arg1, UserHandle arg2) {
        return base().setApplicationHiddenSettingAsUser(arg0, arg1, arg2);
    }

    @Override
    public void setComponentEnabledSetting(ComponentName arg0, int arg1, int arg2) {
        base().setComponentEnabledSetting(arg0, arg1, arg2);
    }

    /**
     * The boolean result is the host's success flag, returned without change.
     */
    @Override
    public boolean setDefaultBrowserPackageNameAsUser(String arg0, int arg1) {
        return base().setDefaultBrowserPackageNameAsUser(arg0, arg1);
    }

    @Override
    public void setInstallerPackageName(String arg0, String arg1) {
        base().setInstallerPackageName(arg0, arg1);
    }

    /**
     * The boolean from the host's manager reports whether the cookie was stored.
     */
    @Override
    public boolean setInstantAppCookie(byte[] arg0) {
        return base().setInstantAppCookie(arg0);
    }

    @Override
    public void setUpdateAvailable(String arg0, boolean arg1) {
        base().setUpdateAvailable(arg0, arg1);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String arg0) {
        return base().shouldShowRequestPermissionRationale(arg0);
    }

    @Override
    public void unregisterMoveCallback(MoveCallback arg0) {
        base().unregisterMoveCallback(arg0);
    }

    @Override
    public void updateInstantAppCookie(byte[] arg0) {
        base().updateInstantAppCookie(arg0);
    }

    @Override
    public boolean updateIntentVerificationStatusAsUser(String arg0, int arg1, int arg2) {
        return base().updateIntentVerificationStatusAsUser(arg0, arg1, arg2);
    }

    /**
     * arg2 masks which flags change and arg3 gives their new values; the permission and package
     * come before them and the user after, in platform order.
     */
    @Override
    public void updatePermissionFlags(String arg0, String arg1, int arg2, int arg3, UserHandle arg4) {
        base().updatePermissionFlags(arg0, arg1, arg2, arg3, arg4);
    }

    /**
     * arg0 is the verification id and arg1 its result code, with arg2 the list of domains that
     * failed.
     */
    @Override
    public void verifyIntentFilter(int arg0, int arg1, List<String> arg2) {
        base().verifyIntentFilter(arg0, arg1, arg2);
    }

    /**
     * arg0 is the verification id and arg1 the response code, both passed through.
     */
    @Override
    public void verifyPendingInstall(int arg0, int arg1) {
        base().verifyPendingInstall(arg0, arg1);
    }
}

package dorsafen.cpak.api;

/**
 * Entitlement state returned by PakCoreDrmEntitlement::getState(). See PakCoreDrmEntitlement::EEntitlementState.
 */
public interface IPakCoreEntitlementState
{
}

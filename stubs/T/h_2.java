// Stand-in for Play Billing's product entry of a product-details query.
package T;

public final class h_2 {
}

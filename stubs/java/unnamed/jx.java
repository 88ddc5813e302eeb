// Stand-in for an R8-obfuscated Google Mobile Ads class (jx, not served): the object wrapper that
// CreatorBridge attaches, detaches and hands back; nothing here calls its members.
package unnamed;

public class jx {
}

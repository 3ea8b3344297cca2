// Stand-in for the surrounding framework's notificator: BlockComposer only tracks it.
package at.ixdavan.knowcenter.knowse.api;

public class Notificator {
}

/*
 * Abstract binder base that hands null to the BinderStub2 constructor and implements
 * BinderInterface.
 */
package unnamed;

public abstract class BinderStub extends BinderStub2
		implements BinderInterface {

		public static final int FLAG_NONE = 0;

		protected BinderStub() {
			super(null);
		}
}

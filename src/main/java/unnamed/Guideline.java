/*
 * Places one guide line inside its parent. Orientation 1 uses the left anchor and a full-height,
 * zero-width frame; any other value uses the top anchor and a full-width, zero-height frame. Every
 * slot of anchorArray and the anchors list point at that single anchor, and setOrientation
 * re-points them. addToSolver turns guideBegin, guideEnd or guidePercent into solver constraints
 * against the parent's anchors, and updateFromSolver reads the solved position back.
 */
package unnamed;

public final class Guideline
extends ConstraintWidget {
    public int guideBegin = -1;
    public int guideEnd = -1;
    public float guidePercent = -1.0f;
    public Anchor anchor = this.topAnchor;
    public int orientation = 0;

    public Guideline() {
        // The anchors set up by the parent constructor are replaced, so only the guide's own
        // anchor takes part.
        this.anchors.clear();
        this.anchors.add(this.anchor);
        int n = this.anchorArray.length;
        int n2 = 0;
        while (n2 < n) {
            this.anchorArray[n2] = this.anchor;
            ++n2;
        }
    }

    @Override
    public final void updateFromSolver(ConstraintSolver object) {
        if (this.parent == null) {
            return;
        }
        // Fails fast with a NullPointerException when no solver is passed.
        object.getClass();
        int n = ConstraintSolver.anchorValue(this.anchor);
        if (this.orientation == 1) {
            this.posX = n;
            this.posY = 0;
            this.setHeight(this.parent.getHeight());
            this.setWidth(0);
            return;
        }
        this.posX = 0;
        this.posY = n;
        this.setWidth(this.parent.getWidth());
        this.setHeight(0);
    }

    public final void setOrientation(int n) {
        if (this.orientation == n) return;
        this.orientation = n;
        this.anchors.clear();
        if (this.orientation == 1) {
            this.anchor = this.leftAnchor;
        } else {
            this.anchor = this.topAnchor;
        }
        this.anchors.add(this.anchor);
        n = this.anchorArray.length;
        int n2 = 0;
        while (n2 < n) {
            this.anchorArray[n2] = this.anchor;
            ++n2;
        }
    }

    @Override
    public final Anchor getAnchor(int n) {
        // Cases 2 and 4 are valid only in orientation 0, and cases 1 and 3 only in orientation 1;
        // both return the guide's anchor. Cases 0 and 5 to 8 give null, and any mismatch or other
        // case throws.
        switch (ArrayUtils2.ordinal(n)) {
            default: {
                throw new AssertionError(ArrayUtils2.nameOf(n));
            }
            case 8: 
            case 7: 
            case 6: 
            case 5: 
            case 0: {
                return null;
            }
            case 4: 
            case 2: {
                if (this.orientation == 0) return this.anchor;
                throw new AssertionError(ArrayUtils2.nameOf(n));
            }
            case 3: 
            case 1: 
        }
        if (this.orientation == 1) return this.anchor;
        throw new AssertionError(ArrayUtils2.nameOf(n));
    }

    @Override
    public final void addToSolver(ConstraintSolver constraintSolver) {
        Object object;
        WidgetContainer container = (WidgetContainer)this.parent;
        if (container == null) {
            return;
        }
        Anchor startAnchor = container.getAnchor(2);
        Anchor endAnchor = container.getAnchor(4);
        // n is 1 when the parent's behavior on the guide's axis is 2; only then are the extra
        // inequalities against the parent's anchors added.
        boolean bl = this.parent != null && this.parent.dimensionBehaviors[0] == 2;
        int n = bl ? 1 : 0;
        if (this.orientation == 0) {
            startAnchor = container.getAnchor(3);
            endAnchor = container.getAnchor(5);
            bl = this.parent != null && this.parent.dimensionBehaviors[1] == 2;
            n = bl ? 1 : 0;
        }
        // guideBegin wins over guideEnd, which wins over guidePercent; -1 marks each as unset.
        // With guideBegin 16, the guide equals start + 16 at strength 8.
        if (this.guideBegin != -1) {
            object = constraintSolver.variableFor(this.anchor);
            constraintSolver.addEquality((ScrollEntry)object, constraintSolver.variableFor(startAnchor), this.guideBegin, 8);
            if (n == 0) return;
            constraintSolver.addGreaterThan(constraintSolver.variableFor(endAnchor), (ScrollEntry)object, 0, 5);
            return;
        }
        if (this.guideEnd != -1) {
            object = constraintSolver.variableFor(this.anchor);
            ScrollEntry scrollEntry = constraintSolver.variableFor(endAnchor);
            // The offset is negated, so guideEnd 16 puts the guide at end - 16.
            constraintSolver.addEquality((ScrollEntry)object, scrollEntry, -this.guideEnd, 8);
            if (n == 0) return;
            constraintSolver.addGreaterThan((ScrollEntry)object, constraintSolver.variableFor(startAnchor), 0, 5);
            constraintSolver.addGreaterThan(scrollEntry, (ScrollEntry)object, 0, 5);
            return;
        }
        if (this.guidePercent == -1.0f) return;
        object = constraintSolver.variableFor(this.anchor);
        ScrollEntry scrollEntry = constraintSolver.variableFor(endAnchor);
        float f = this.guidePercent;
        LinearConstraintRow linearConstraintRow = constraintSolver.createRow();
        // The row holds -1 for the guide and guidePercent for the end anchor, so percent 0.25
        // gives 0.25 × end − guide; the start anchor takes no part.
        linearConstraintRow.variables.put((ScrollEntry)object, -1.0f);
        linearConstraintRow.variables.put(scrollEntry, f);
        constraintSolver.addRow(linearConstraintRow);
    }

    @Override
    public final boolean isHelper() {
        return true;
    }
}

/*
 * Turns a barrier helper into solver constraints. applyConstraints puts its four anchors into the
 * anchors array as left, right, top, bottom at indexes 0 to 3 and creates a solver variable for
 * each. For the side chosen by side, it constrains each eligible referenced widget's anchor on
 * that side against the barrier's matching anchor. It then collapses the barrier onto that edge
 * and ties it to the parent's edges. toString lists the referenced widgets by debug name.
 */
package unnamed;

public final class BarrierHelper extends ConstraintHelperBase {
  public int margin;
  public boolean allowsUnconnected;
  public int side;

  @Override
  public final void applyConstraints(ConstraintSolver solver) {
        WidgetAnchor[] anchors = this.anchors;
        WidgetAnchor left = this.leftAnchor;
        anchors[0] = left;
        WidgetAnchor top = this.topAnchor;
        anchors[2] = top;
        WidgetAnchor right = this.rightAnchor;
        anchors[1] = right;
        WidgetAnchor bottom = this.bottomAnchor;
        anchors[3] = bottom;

        // Every anchor needs its variable before the rows below read barrierAnchor.variable or the
        // closing equalities read left, right, top and bottom.
        for (int i = 0; i < anchors.length; ++i) {
            WidgetAnchor anchor = anchors[i];
            anchor.variable = solver.createVariable(anchor);
        }

        int side = this.side;
        // A side outside 0 to 3 leaves the barrier with bare variables and no constraints at all.
        if (side >= 0 && side < 4) {
            WidgetAnchor barrierAnchor = anchors[side];

            // A referenced widget stretched between both anchors on the barrier's axis.
            boolean hasMatchConstraintWidget = false;
            for (int i = 0; i < this.widgetsCount; ++i) {
                LayoutWidget widget = this.widgets[i];
                if (this.allowsUnconnected || widget.allowsGoneWidgets()) {
                    int currentSide = this.side;
                    // Dimension behaviour 3 on the barrier's axis, with both ends of that axis
                    // targeted, marks the widget. Sides 0 and 1 check the horizontal axis, and
                    // sides 2 and 3 the vertical one.
                    if ((currentSide == 0 || currentSide == 1) && widget.dimensionBehaviour[0] == 3
                            && widget.leftAnchor.target != null && widget.rightAnchor.target != null
                            || (currentSide == 2 || currentSide == 3) && widget.dimensionBehaviour[1] == 3
                            && widget.topAnchor.target != null && widget.bottomAnchor.target != null) {
                        hasMatchConstraintWidget = true;
                        break;
                    }
                }
            }

            boolean horizontalConnected = left.isConnected() || right.isConnected();
            boolean verticalConnected = top.isConnected() || bottom.isConnected();

            // The reference equality gets strength 5 only when no referenced widget is stretched
            // and the barrier itself is connected on its own axis. For example, side 1 with its
            // left anchor connected gives 5, while any stretched widget drops it to 4.
            boolean equalOnReferences;
            if (!hasMatchConstraintWidget) {
                int currentSide = this.side;
                equalOnReferences = currentSide == 0 && horizontalConnected
                        || currentSide == 2 && verticalConnected
                        || currentSide == 1 && horizontalConnected
                        || currentSide == 3 && verticalConnected;
            } else {
                equalOnReferences = false;
            }

            int strength = !equalOnReferences ? 4 : 5;

            for (int i = 0; i < this.widgetsCount; ++i) {
                LayoutWidget widget = this.widgets[i];

                if (this.allowsUnconnected || widget.allowsGoneWidgets()) {
                    ScrollEntry variable = solver.createVariable(widget.anchors[this.side]);
                    WidgetAnchor[] widgetAnchors = widget.anchors;
                    int currentSide = this.side;
                    WidgetAnchor widgetAnchor = widgetAnchors[currentSide];
                    widgetAnchor.variable = variable;
                    WidgetAnchor target = widgetAnchor.target;
                    int anchorMargin;
                    // The widget's own margin counts only when its anchor on this side targets an
                    // anchor owned by this barrier; otherwise only the barrier margin is used.
                    if (target != null && target.owner == this) {
                        anchorMargin = widgetAnchor.margin;
                    } else {
                        anchorMargin = 0;
                    }

                    // Right and bottom use a greater-than row at margin plus anchor margin, and
                    // left and top use a lower-than row at margin minus it. For example, margin 8
                    // and anchor margin 3 give 11 or 5. The slack has strength 0.
                    if (currentSide != 0 && currentSide != 2) {
                        ScrollEntry barrierVariable = barrierAnchor.variable;
                        int distance = this.margin + anchorMargin;
                        LinearConstraintRow row = solver.createRow();
                        ScrollEntry slack = solver.createSlackVariable();
                        slack.strength = 0;
                        row.createRowGreaterThan(barrierVariable, variable, slack, distance);
                        solver.addConstraint(row);
                    } else {
                        ScrollEntry barrierVariable = barrierAnchor.variable;
                        int distance = this.margin - anchorMargin;
                        LinearConstraintRow row = solver.createRow();
                        ScrollEntry slack = solver.createSlackVariable();
                        slack.strength = 0;
                        row.createRowLowerThan(barrierVariable, variable, slack, distance);
                        solver.addConstraint(row);
                    }

                    // Besides the inequality, an equality at offset margin plus anchor margin
                    // links barrier and widget with the strength chosen above.
                    solver.addEquality(barrierAnchor.variable, variable, this.margin + anchorMargin, strength);
                }
            }

            // Each side makes the barrier's two anchors on that axis equal at strength 8. It then
            // ties the barrier to the parent's opposite edge at strength 4 and to the parent's
            // same edge at strength 0.
            int currentSide = this.side;
            if (currentSide == 0) {
                solver.addEquality(right.variable, left.variable, 0, 8);
                solver.addEquality(left.variable, this.parent.rightAnchor.variable, 0, 4);
                solver.addEquality(left.variable, this.parent.leftAnchor.variable, 0, 0);
                return;
            }

            if (currentSide == 1) {
                solver.addEquality(left.variable, right.variable, 0, 8);
                solver.addEquality(left.variable, this.parent.leftAnchor.variable, 0, 4);
                solver.addEquality(left.variable, this.parent.rightAnchor.variable, 0, 0);
                return;
            }

            if (currentSide == 2) {
                solver.addEquality(bottom.variable, top.variable, 0, 8);
                solver.addEquality(top.variable, this.parent.bottomAnchor.variable, 0, 4);
                solver.addEquality(top.variable, this.parent.topAnchor.variable, 0, 0);
                return;
            }

            if (currentSide == 3) {
                solver.addEquality(top.variable, bottom.variable, 0, 8);
                solver.addEquality(top.variable, this.parent.topAnchor.variable, 0, 4);
                solver.addEquality(top.variable, this.parent.bottomAnchor.variable, 0, 0);
            }
        }
    }


  /**
   * Returning true makes a barrier that another barrier references pass that barrier's eligibility
   * test even when allowsUnconnected is false.
   */
  @Override
  public final boolean allowsGoneWidgets() {
        return true;
    }


  @Override
  public final String toString() {
        // Produces text such as "[Barrier] name {a, b}" from the debug names.
        String description = CompatUtils.appendAll(new StringBuilder("[Barrier] "), this.debugName, " {");

        for (int i = 0; i < this.widgetsCount; ++i) {
            LayoutWidget widget = this.widgets[i];
            if (i > 0) {
                description = CompatUtils.concat(description, ", ");
            }

            description = description + widget.debugName;
        }

        return CompatUtils.concat(description, "}");
    }
}

/* Stand-in of the host: the setup tree, whose default program node a plug-in may replace. */
package gui.polyscope.setup.treenodes;

import javax.inject.Singleton;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

@Singleton
public class SetupTreeContainer {
	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Setup");
	private final DefaultTreeModel model = new DefaultTreeModel(root);
	private DefaultMutableTreeNode defaultProgramNode = new DefaultMutableTreeNode("Default Program (host)");

	public SetupTreeContainer() {
		root.add(defaultProgramNode);
	}

	public void replaceTopLevelDefaultProgramNode(DefaultMutableTreeNode node) {
		int index = root.getIndex(defaultProgramNode);
		root.remove(index);
		root.insert(node, index);
		defaultProgramNode = node;
		model.nodeStructureChanged(root);
	}

	public DefaultTreeModel getModel() {
		return model;
	}
}

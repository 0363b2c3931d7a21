/*
 * Builds an installation settings card for three things: a program to load at startup, a digital
 * input and edge that start that program, and a digital input and edge for auto-initialize. Every
 * edit goes straight into the DefaultProgramSettings component looked up from the installation.
 * The constructor builds the widgets once. enter() applies a file picked through the program
 * field's dialog, rebuilds the pin lists, copies the settings into the widgets and subscribes to
 * installation-loaded events; exit() unsubscribes. updateCard() carries settings to widgets, and
 * the listeners made in initComponents carry user changes back.
 */
package com.ur.polyscope.defaultprogram.api;

import com.ur.disk.Directories;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.defaultprogram.DefaultProgramSettings;
import com.ur.polyscope.defaultprogram.internal.TextResource;
import com.ur.polyscope.filemanager.FileContainer;
import com.ur.polyscope.filemanager.FilePersistence;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.resources.ViewImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.swing.text.TextFieldUtils;
import com.ur.util.CollectionUtils;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.util.persist.FileUtils;
import com.ur.view.program.filemanager.ProgramFileManagerConfiguration;

import gui.program.services.ProgramReferenceService;
import gui.swing.renderers.PinComboBoxModel;
import gui.swing.renderers.PinRenderingStrategy;
import gui.tools.BoundsPopupMenuListener;
import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Card panel whose widgets hold no state of their own: each listener writes to
 * DefaultProgramSettings, and updateCard repaints from it.
 */
public class DefaultProgramTab extends CardPanel {
    /**
     * Component names set in assignNamesToWidgets, so these widgets can be found by name.
     */
    public static final String LOAD_PROGRAM_ON_STARTUP_CHECKBOX = "DefaultProgramTab.automaticallyLoadProgramCheckbox";
    public static final String DEFAULT_PROGRAM_TO_LOAD = "DefualtProgramTab.defaultProgramToLoad";
    public static final String START_PROGRAM_INPUT_TRIGGER = "DefaultProgramTab.startProgramInputTrigger";
    public static final String SHOW_DEFAULT_PROGRAM_ACTION = "showDefaultProgramAction.G3DefaultProgramTab";

    private final FilePersistence filePersistence;
    private final InstallationComponentLookup lookupService;
    private final IOService ioService;

    /**
     * Set by a click on the program field, read and cleared on the next enter(); null means no
     * pick is pending.
     */
    private FileContainer defaultLoadFileContainer = null;
    private final ProgramReferenceService programRefService;

    private JComboBox autoInitializeDigitalInputSelection;
    private JComboBox autoInitializeDigitalValueSelection;
    private JCheckBox enableLoadDefaultProgram;
    private JComboBox autostartProgramOnInput;
    private JComboBox autostartProgramOnEdge;
    private JTextField selectedStartupProgram;

    private final ViewContext viewContext;
    private final TextResource textResource;
    private final HelpIdAssigner helpIdAssigner;

    @Inject
    public DefaultProgramTab(final FilePersistence filePersistence,
                             final InstallationComponentLookup lookupService,
                             final ViewContext viewContext,
                             final IOService ioService,
                             final ProgramReferenceService programRefService,
                             final HelpIdAssigner helpIdAssigner) {
        this.filePersistence = filePersistence;
        this.lookupService = lookupService;
        this.viewContext = viewContext;
        this.ioService = ioService;
        this.programRefService = programRefService;
        this.textResource = viewContext.getTextResource(TextResource.class);
        this.helpIdAssigner = helpIdAssigner;

        // Must run first, because the help-id, naming and renderer calls below use the widget
        // fields it creates and would otherwise hit null.
        initComponents(viewContext);
        assignHelpIds();
        assignNamesToWidgets();
        // Both pin combo boxes hold Pin objects next to a placeholder string, so they get a
        // pin-aware renderer.
        ComboBoxRenderer.bindRenderer(autostartProgramOnInput, new PinRenderingStrategy());
        ComboBoxRenderer.bindRenderer(autoInitializeDigitalInputSelection, new PinRenderingStrategy());
    }

    private void assignNamesToWidgets() {
        enableLoadDefaultProgram.setName(LOAD_PROGRAM_ON_STARTUP_CHECKBOX);
        selectedStartupProgram.setName(DEFAULT_PROGRAM_TO_LOAD);
        autostartProgramOnInput.setName(START_PROGRAM_INPUT_TRIGGER);
    }

    private void assignHelpIds() {
        helpIdAssigner.assignHelpId(selectedStartupProgram, "gui:installation_defaultprogram_load");
        helpIdAssigner.assignHelpId(autostartProgramOnInput, "gui:installation_defaultprogram_start");
        helpIdAssigner.assignHelpId(autoInitializeDigitalInputSelection, "gui:installation_autoinitialize_settings");
    }

    @Override
    public void enter(final Object exitInfo) {
        super.enter(exitInfo);
        // A pending pick is applied only if the dialog yielded a file that exists on disk. It is
        // cleared either way, so a later enter() cannot apply it again.
        if (defaultLoadFileContainer != null) {
            final File file = defaultLoadFileContainer.getFile();
            if (file != null && file.exists()) {
                getDefaultProgramSettings().setProgramFile(file);
            }
            defaultLoadFileContainer = null;
        }
        // Fresh models on each entry make the lists reflect the inputs IOService reports now, not
        // those present when the card was built.
        autostartProgramOnInput.setModel(makeComboBoxModel());
        autoInitializeDigitalInputSelection.setModel(makeComboBoxModel());
        updateCard();
        // Re-reads the card whenever an installation is loaded while the card is shown, since
        // settings come from the current installation. Registration happens on each enter(), so
        // exit() must undo it.
        EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener.Template() {
            @Override
            public void installationLoaded(Installation installation) {
                updateCard();
            }
        });
    }

    @Override
    public Object exit() {
        EventNotificationService.unregister(this, InstallationStateListener.class);
        return super.exit();
    }

    /**
     * Pushes every setting into its widget. Setting a widget fires its listener, but each listener
     * compares against the stored value and writes only on a difference, so this refresh does not
     * write the settings back.
     */
    public void updateCard() {
        DefaultProgramSettings defaultProgramSettings = getDefaultProgramSettings();
        enableLoadDefaultProgram.setSelected(defaultProgramSettings.isLoadProgramOnStartup());

        final File defaultProgramFile = defaultProgramSettings.getProgramFile();
        if (defaultProgramFile != null) {
            try {
                // The path is shown relative to the programs directory and URL-decoded, so an
                // escape such as %20 is displayed as a space.
                selectedStartupProgram.setText(URLDecoder.decode(FileUtils.relativize(
                        Directories.programs(),
                        defaultProgramFile),
                        "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // On a decoding failure the error is logged and the field keeps whatever text it
                // had.
                Log.error("", e);
            }
        } else {
            // No program chosen: the field shows the placeholder in angle brackets instead.
            selectedStartupProgram.setText("<" + textResource.selectDefaultProgram() + ">");
        }

        boolean loadProgram = defaultProgramSettings.isLoadProgramOnStartup();
        // The start trigger can only be edited while load-on-startup is ticked.
        autostartProgramOnInput.setEnabled(loadProgram);

        // Settings hold a PinReference or null. The custom model maps this to the matching Pin, to
        // the placeholder for null, or to an inserted reference entry when no pin matches.
        autostartProgramOnInput.getModel().setSelectedItem(defaultProgramSettings.getAutoStartProgramSensor());

        // Index 0 is the Lo token and 1 the Hi token (see initComponents), so a stored true
        // selects Hi.
        autostartProgramOnEdge.setSelectedIndex(defaultProgramSettings.getAutoStartProgramSensorValue() ? 1 : 0);
        // The edge choice needs both load-on-startup and a real input; with the placeholder
        // selected it stays disabled.
        autostartProgramOnEdge.setEnabled(loadProgram && isAnInputSignalSelected(autostartProgramOnInput));

        autoInitializeDigitalInputSelection.getModel().setSelectedItem(defaultProgramSettings.getAutoInitializeSensor());
        autoInitializeDigitalValueSelection.setSelectedIndex(defaultProgramSettings.getAutoInitializeSensorValue() ? 1 : 0);

        // The auto-initialize input list is turned on or off by whether the Immi component is
        // enabled.
        boolean immiEnabled = lookupService.getComponent(Immi.class).isEnabled();
        BoundsPopupMenuListener.enableOnComboBox(autoInitializeDigitalInputSelection, immiEnabled);
    }

    /**
     * Treats any selection that is not a String as an input. The placeholder is the only String
     * entry, and a null selection also counts as selected.
     */
    private boolean isAnInputSignalSelected(JComboBox inputSignalCombobox) {
        final Object selectedInput = inputSignalCombobox.getModel().getSelectedItem();
        return !(selectedInput instanceof String);
    }

    private void initComponents(ViewContext view) {
        setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);
        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        setLayout(new BorderLayout(5, 5));

        enableLoadDefaultProgram = new JCheckBox(textResource.loadDefaultProgram());
        enableLoadDefaultProgram.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                DefaultProgramSettings settings = lookupService.getComponent(DefaultProgramSettings.class);
                // Writes, and refreshes the card, only on a real change. This stops the
                // setSelected call inside updateCard from looping back through this listener.
                if (settings.isLoadProgramOnStartup() != enableLoadDefaultProgram.isSelected()) {
                    settings.setLoadProgramOnStartup(enableLoadDefaultProgram.isSelected());
                    updateCard();
                }
            }
        });

        // A non-focusable text field that behaves as a button: clicking it opens the program file
        // dialog.
        selectedStartupProgram = new SelectStartProgram();

        autostartProgramOnInput = new JComboBox(makeComboBoxModel());
        autostartProgramOnInput.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                autostartDefaultProgramDigitalInputSelectionActionPerformed();
            }
        });

        // Insertion order defines the meaning of the index: 0 = Lo, 1 = Hi. Both the value
        // handlers and updateCard rely on it.
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        model.addElement(viewContext.getTextResource(com.ur.i18n.TextResource.class).tokenDigitalLo());
        model.addElement(viewContext.getTextResource(com.ur.i18n.TextResource.class).tokenDigitalHi());

        autostartProgramOnEdge = new JComboBox(model);
        autostartProgramOnEdge.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                autostartDefaultProgramDigitalValueSelectionActionPerformed();
            }
        });

        // First card: explanation, load checkbox, program field, then the start-on input and edge
        // row with warnings. The extra end() calls appear to close rows or sections.
        JPanel programStartup = view.createFormBuilder()
                .description(textResource.defaultProgramFileExplanation(), FormBuilder.PanelConstraints.SPAN_6_COLUMNS).end()
                .component(enableLoadDefaultProgram, FormBuilder.PanelConstraints.SPAN_6_COLUMNS).end()
                .component(selectedStartupProgram, FormBuilder.PanelConstraints.INDENT, FormBuilder.PanelConstraints.SPAN_5_COLUMNS).end()
                .end()
                .label(textResource.autoStartDefaultProgram(), FormBuilder.PanelConstraints.INDENT, FormBuilder.PanelConstraints.SPAN_6_COLUMNS).end()
                .label(textResource.on(), FormBuilder.PanelConstraints.INDENT).component(autostartProgramOnInput, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .label(textResource.edgeTo(), FormBuilder.PanelConstraints.INDENT).component(autostartProgramOnEdge).end()
                .end()
                .end()
                .label(ViewImageResource.formWarning(), textResource.autoStartWarning(), FormBuilder.PanelConstraints.SPAN_6_COLUMNS).end()
                .label(textResource.onlyAvailableInRemoteControlMode(), FormBuilder.PanelConstraints.INDENT, FormBuilder.PanelConstraints.SPAN_6_COLUMNS).end()
                .getCardPanel(textResource.defaultProgramFileTitle());

        autoInitializeDigitalInputSelection = new JComboBox(makeComboBoxModel());
        // The prototype fixes the combo box width, so long or short pin names do not resize the
        // form.
        autoInitializeDigitalInputSelection.setPrototypeDisplayValue("XXXXXXXXXXXXXXXXXXXX");
        autoInitializeDigitalInputSelection.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                autoInitializeDigitalInputSelectionActionPerformed();
            }
        });

        // Same Lo/Hi order as the start edge model, with the same index meaning.
        DefaultComboBoxModel autoInitializeDigitalValueModel = new DefaultComboBoxModel();
        autoInitializeDigitalValueModel.addElement(viewContext.getTextResource(com.ur.i18n.TextResource.class).tokenDigitalLo());
        autoInitializeDigitalValueModel.addElement(viewContext.getTextResource(com.ur.i18n.TextResource.class).tokenDigitalHi());

        autoInitializeDigitalValueSelection = new JComboBox(autoInitializeDigitalValueModel);
        autoInitializeDigitalValueSelection.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                autoInitializeDigitalValueSelectionActionPerformed();
            }
        });

        JPanel autoInitialize = view.createFormBuilder()
                .description(textResource.autoInitializeExplanation(), FormBuilder.PanelConstraints.SPAN_6_COLUMNS).end()
                .end()
                .label(textResource.autoInitializeCheckbox(), FormBuilder.PanelConstraints.SPAN_6_COLUMNS).end()
                .label(textResource.on()).component(autoInitializeDigitalInputSelection, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .label(textResource.edgeTo(), FormBuilder.PanelConstraints.INDENT).component(autoInitializeDigitalValueSelection).end()
                .end()
                .label(ViewImageResource.formWarning(), textResource.autoInitializeWarning(), FormBuilder.PanelConstraints.SPAN_6_COLUMNS).end()
                .label(textResource.onlyAvailableInRemoteControlMode(), FormBuilder.PanelConstraints.INDENT, FormBuilder.PanelConstraints.SPAN_6_COLUMNS).end()
                .getCardPanel(textResource.autoInitializeTitle());

        // Info message on top, startup card in the centre, auto-initialize card at the bottom.
        add(view.createWidgetFactory().createInfoMessagePanel(textResource.saveBeforeChangesTakeEffect()), BorderLayout.NORTH);
        add(programStartup, BorderLayout.CENTER);
        add(autoInitialize, BorderLayout.SOUTH);
    }

    /**
     * Looked up on every call rather than cached, so it always follows the installation that is
     * currently loaded.
     */
    private DefaultProgramSettings getDefaultProgramSettings() {
        return lookupService.getComponent(DefaultProgramSettings.class);
    }

    private void autostartDefaultProgramDigitalValueSelectionActionPerformed() {
        // Hi (index 1) is stored as true and Lo (index 0) as false.
        boolean digitalValue = autostartProgramOnEdge.getSelectedIndex() == 1;
        DefaultProgramSettings defaultProgramSettings = getDefaultProgramSettings();
        // Skips the write when the value is unchanged, as happens when updateCard sets the index.
        if (digitalValue != defaultProgramSettings.getAutoStartProgramSensorValue()) {
            defaultProgramSettings.setAutoStartProgramSensorValue(digitalValue);
        }
    }

    private void autostartDefaultProgramDigitalInputSelectionActionPerformed() {
        DefaultProgramSettings defaultProgramSettings = getDefaultProgramSettings();
        PinReference savedDigitalSensor = defaultProgramSettings.getAutoStartProgramSensor();

        Object selection = autostartProgramOnInput.getModel().getSelectedItem();
        // A Pin is converted to a reference and stored only if it differs. The placeholder string
        // clears the stored sensor. An inserted PinReference entry matches neither branch, so
        // nothing is written and the edge box keeps its state.
        if (selection instanceof Pin) {
            PinReference selectedDigitalSensor = programRefService.getPinReference((Pin) selection);
            if (!selectedDigitalSensor.equals(savedDigitalSensor)) {
                defaultProgramSettings.setAutoStartProgramOnInput(selectedDigitalSensor);
            }

            // Selecting a real input makes the edge choice editable, even though updateCard also
            // checks load-on-startup.
            autostartProgramOnEdge.setEnabled(true);
        } else if (selection instanceof String) {
            if (savedDigitalSensor != null) {
                defaultProgramSettings.setAutoStartProgramOnInput(null);
            }
            autostartProgramOnEdge.setEnabled(false);
        }
    }

    private void autoInitializeDigitalValueSelectionActionPerformed() {
        // Same index convention as the start edge: index 1 (Hi) maps to true.
        boolean digitalValue = autoInitializeDigitalValueSelection.getSelectedIndex() == 1;
        DefaultProgramSettings defaultProgramSettings = getDefaultProgramSettings();
        if (digitalValue != defaultProgramSettings.getAutoInitializeSensorValue()) {
            defaultProgramSettings.setAutoInitializeSensorValue(digitalValue);
        }
    }

    /**
     * Mirrors the start-trigger handler but writes the auto-initialize sensor. It toggles the
     * value combo box rather than the start edge box.
     */
    private void autoInitializeDigitalInputSelectionActionPerformed() {
        DefaultProgramSettings defaultProgramSettings = getDefaultProgramSettings();
        PinReference savedDigitalSensor = defaultProgramSettings.getAutoInitializeSensor();

        Object selection = autoInitializeDigitalInputSelection.getModel().getSelectedItem();
        if (selection instanceof Pin) {
            PinReference selectedDigitalSensor = programRefService.getPinReference((Pin) selection);
            if (!selectedDigitalSensor.equals(savedDigitalSensor)) {
                defaultProgramSettings.setAutoInitializeSensor(selectedDigitalSensor);
            }

            autoInitializeDigitalValueSelection.setEnabled(true);
        } else if (!isAnInputSignalSelected(autoInitializeDigitalInputSelection)) {
            if (savedDigitalSensor != null) {
                defaultProgramSettings.setAutoInitializeSensor(null);
            }
            autoInitializeDigitalValueSelection.setEnabled(false);
        }
    }

    /**
     * Public so each enter() can rebuild both lists. Only inputs that DigitalOrBooleanFilter
     * accepts are offered.
     */
    public CustomPinComboBoxModel makeComboBoxModel() {
        List<Pin<?>> digitalOrBooleanRegisterInputPins = CollectionUtils.filter(ioService.getAllInputs(), new DigitalOrBooleanFilter());
        return new CustomPinComboBoxModel(digitalOrBooleanRegisterInputPins);
    }

    /**
     * Index 0 always holds the placeholder string, followed by the input pins. updateCard can
     * select PinReference values, which this model resolves to list entries.
     */
    private class CustomPinComboBoxModel extends PinComboBoxModel {

        public CustomPinComboBoxModel(List<Pin<?>> inputPins) {
            addElement(textResource.selectDigitalInput());
            for (Pin<?> each : inputPins) {
                addElement(each);
            }
        }

        @Override
        public void setSelectedItem(Object toSelect) {
            // Null means "no sensor", shown as the placeholder at index 0.
            if (toSelect == null) {
                super.setSelectedItem(getElementAt(0));
            } else if (toSelect instanceof PinReference) {
                PinReference pinReference = (PinReference) toSelect;
                String pinName = pinReference.getKey();
                for (int i = 0; i < getSize(); i++) {
                    final Object eachElement = getElementAt(i);
                    if (eachElement instanceof Pin) {
                        Pin<?> eachPin = (Pin) eachElement;
                        if (EqualsUtil.equalsOneOf(pinName, eachPin.getName(), eachPin.getDefaultName())) {
                            setSelectedItem(eachPin);
                            return;
                        }
                    } else if (eachElement instanceof PinReference) {
                        // References reach this list only through the insertion below. A stored
                        // one is replaced by its live pin when its pin's default name matches.
                        final Pin<?> eachPin = ((PinReference) eachElement).dereference();
                        if (eachPin != null && EqualsUtil.equals(pinName, eachPin.getDefaultName())) {
                            setSelectedItem(eachPin);
                            return;
                        }
                    }
                }
                // No matching pin: keep the reference as an entry right after the placeholder,
                // unless an earlier call already did
                if (getIndexOf(toSelect) < 0) {
                    // With no match, the reference is inserted at index 1, directly after the
                    // placeholder, and pins shift down by one. getIndexOf keeps a repeat call with
                    // an equal reference from adding a second copy.
                    super.insertElementAt(toSelect, 1);
                }
                super.setSelectedItem(toSelect);
            } else {
                // Pins and the placeholder string are selected as given.
                super.setSelectedItem(toSelect);
            }
        }

    }

    /**
     * Display-only program field: the user cannot type in it, and a click opens the file dialog
     * instead.
     */
    private class SelectStartProgram extends JTextField implements MouseListener {

        SelectStartProgram() {
            setFocusable(false);
            setBackground(getBackground());
            // Ghost text shows the same placeholder that updateCard writes when no program is set.
            TextFieldUtils.bindGhostText(this, "<" + textResource.selectDefaultProgram() + ">");
            addMouseListener(this);
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            // Each click starts a new container for the dialog to fill. enter() later reads it and
            // copies the chosen file into the settings.
            defaultLoadFileContainer = new FileContainer();
            filePersistence.openFile(defaultLoadFileContainer, new ProgramFileManagerConfiguration(LanguagePack.getTextResource().loadProgram()));
        }

        /**
         * The remaining MouseListener methods are empty because only a click matters.
         */
        @Override
        public void mousePressed(MouseEvent e) {
        }

        @Override
        public void mouseReleased(MouseEvent e) {
        }

        @Override
        public void mouseEntered(MouseEvent e) {
        }

        @Override
        public void mouseExited(MouseEvent e) {
        }

    }
}
